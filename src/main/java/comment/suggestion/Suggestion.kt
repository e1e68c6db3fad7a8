/*
 * The base Mentionable for mention suggestions, built empty, from a Person or from a Parcel. Its
 * fields are mutable, and the Parcel constructor must read them in the order writeToParcel writes
 * them. FULL display text needs a non-null displayName, while getSuggestiblePrimaryText falls back
 * to an empty string. equals compares the exact runtime class plus all six fields, so a subclass
 * instance never equals a base one.
 */
package comment.suggestion

import android.os.Parcel
import android.os.Parcelable
import com.linkedin.android.spyglass.mentions.Mentionable
import com.quadaro.shared.model.Person

open class Suggestion constructor() : Mentionable {

    var id: Long = 0
    var displayName: String? = null
    var avatarThumb: String? = null
    var lastName: String? = null
    var firstName: String? = null
    var email: String? = null

    /**
     * readString returns null where null was written, so the nullable fields survive the round
     * trip.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        displayName = parcel.readString()
        avatarThumb = parcel.readString()
        lastName = parcel.readString()
        firstName = parcel.readString()
        email = parcel.readString()
    }

    constructor(person: Person) : this() {
        displayName = person.displayName
        avatarThumb = person.avatar_thumb
        id = person.remoteId
        lastName = person.lastname
        firstName = person.firstname
        email = person.email
    }

    override fun getTextForDisplayMode(mode: Mentionable.MentionDisplayMode): String =
        when (mode) {
            // Throws NullPointerException when displayName was never set, for example after the
            // no-argument constructor.
            Mentionable.MentionDisplayMode.FULL -> displayName!!
            Mentionable.MentionDisplayMode.PARTIAL -> ""
            else -> ""
        }

    override fun getDeleteStyle(): Mentionable.MentionDeleteStyle = Mentionable.MentionDeleteStyle.PARTIAL_NAME_DELETE

    /**
     * toInt keeps only the low 32 bits: id 4294967297 gives 1.
     */
    override fun getSuggestibleId(): Int = id.toInt()

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass instead of using an is-check keeps equals symmetric between
        // Suggestion and its subclasses.
        if (javaClass != other?.javaClass) return false

        other as Suggestion

        if (id != other.id) return false
        if (displayName != other.displayName) return false
        if (avatarThumb != other.avatarThumb) return false
        if (lastName != other.lastName) return false
        if (firstName != other.firstName) return false
        if (email != other.email) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (displayName?.hashCode() ?: 0)
        result = 31 * result + (avatarThumb?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        return result
    }

    override fun getSuggestiblePrimaryText(): String {
        return displayName ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(displayName)
        parcel.writeString(avatarThumb)
        parcel.writeString(lastName)
        parcel.writeString(firstName)
        parcel.writeString(email)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Suggestion> = SuggestionCreator()
    }

    class SuggestionCreator : Parcelable.Creator<Suggestion> {
        override fun createFromParcel(parcel: Parcel): Suggestion {
            return Suggestion(parcel)
        }

        override fun newArray(size: Int): Array<Suggestion?> {
            return arrayOfNulls(size)
        }
    }
}
