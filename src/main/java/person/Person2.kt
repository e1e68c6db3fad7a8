/*
 * Holds one person's identity, display data, status flags and permission, and derives a full name
 * and uppercase initials from the two name fields. equals and hashCode both use all seven
 * constructor values, so instances with identical values behave as the same map or set key.
 */
package person

import com.quadaro.meisternote.person.Permission
import java.util.Locale

class Person2(
    val id: Long,
    val firstName: String?,
    val lastName: String?,
    val avatarUrl: String?,
    val isDisabled: Boolean,
    val isCurrentUser: Boolean,
    val permission: Permission
) {
    /**
     * Null unless both names are present; empty strings still pass, so an empty first name yields
     * a leading space.
     */
    val fullName: String?
        get() = if (firstName == null || lastName == null) null else formatName()

    /**
     * Unlike fullName, empty names also give null. Example: "ada" and "lovelace" give "AL";
     * Locale.ROOT keeps casing independent of device language.
     */
    val initials: String?
        get() = if (firstName.isNullOrEmpty() || lastName.isNullOrEmpty()) {
            null
        } else {
            (firstName.first() + lastName.first().toString()).uppercase(Locale.ROOT)
        }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Person2) return false

        if (id != other.id) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (avatarUrl != other.avatarUrl) return false
        if (isDisabled != other.isDisabled) return false
        if (isCurrentUser != other.isCurrentUser) return false
        if (permission != other.permission) return false

        return true
    }

    /**
     * Folds the same fields as equals, with null strings counted as 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (avatarUrl?.hashCode() ?: 0)
        result = 31 * result + isDisabled.hashCode()
        result = 31 * result + isCurrentUser.hashCode()
        result = 31 * result + permission.hashCode()
        return result
    }

    override fun toString(): String {
        return "Person(id=$id, firstName=$firstName, lastName=$lastName, avatarUrl=$avatarUrl, isDisabled=$isDisabled, isCurrentUser=$isCurrentUser, permission=$permission)"
    }
}
