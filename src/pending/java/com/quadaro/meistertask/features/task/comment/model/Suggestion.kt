/*
 * Holds a person's id, names, avatar and email as a Spyglass mention candidate. It is filled from
 * a Person or from a Parcel, or left at defaults by the empty constructor, which GlobalSuggestion
 * calls. The setters are private, so values are fixed once a constructor has run. The Parcel
 * constructor reads fields in the order writeToParcel writes them, and CREATOR goes through that
 * constructor, so a new field must be placed identically in both.
 */
package com.quadaro.meistertask.features.task.comment.model

import android.os.Parcel
import android.os.Parcelable

import com.linkedin.android.spyglass.mentions.Mentionable
import com.quadaro.shared.model.Person

open class Suggestion : Mentionable {

    var remoteId: Long = 0
        private set
    var displayName: String? = null
        private set
    var avatarThumb: String? = null
        private set
    var lastName: String? = null
        private set
    var firstName: String? = null
        private set
    var email: String? = null
        private set

    constructor()

    constructor(person: Person) {
        displayName = person.displayName
        avatarThumb = person.avatar_thumb
        remoteId = person.remoteId
        lastName = person.lastname
        firstName = person.firstname
        email = person.email
    }

    constructor(parcel: Parcel) {
        remoteId = parcel.readLong()
        displayName = parcel.readString()
        avatarThumb = parcel.readString()
        lastName = parcel.readString()
        firstName = parcel.readString()
        email = parcel.readString()
    }

    override fun getTextForDisplayMode(mode: Mentionable.MentionDisplayMode): String {
        // Only show the name in full display mode
        return when (mode) {
            // FULL mode needs a non-null displayName; otherwise the !! throws
            // NullPointerException.
            Mentionable.MentionDisplayMode.FULL -> displayName!!
            else -> ""
        }
    }

    override fun getDeleteStyle(): Mentionable.MentionDeleteStyle {
        return Mentionable.MentionDeleteStyle.PARTIAL_NAME_DELETE
    }

    override fun getSuggestiblePrimaryText(): String {
        // A missing display name yields an empty string instead of throwing.
        return displayName ?: ""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Both sides must have the exact same runtime class, so a null other, or a
        // GlobalSuggestion compared with a plain Suggestion, returns false.
        if (other?.javaClass != javaClass) return false

        other as Suggestion

        if (remoteId != other.remoteId) return false
        if (displayName != other.displayName) return false
        if (avatarThumb != other.avatarThumb) return false
        if (lastName != other.lastName) return false
        if (firstName != other.firstName) return false
        if (email != other.email) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes every field compared in equals with factor 31, with nulls counting as 0; for
        // example, remoteId 5 with all strings null gives 5 * 31^5 = 143145755.
        var result = remoteId.hashCode()
        result = 31 * result + (displayName?.hashCode() ?: 0)
        result = 31 * result + (avatarThumb?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(remoteId)
        parcel.writeString(displayName)
        parcel.writeString(avatarThumb)
        parcel.writeString(lastName)
        parcel.writeString(firstName)
        parcel.writeString(email)
    }

    companion object CREATOR : Parcelable.Creator<Suggestion> {
        override fun createFromParcel(parcel: Parcel) = Suggestion(parcel)
        override fun newArray(size: Int): Array<Suggestion?> = arrayOfNulls(size)
    }
}
