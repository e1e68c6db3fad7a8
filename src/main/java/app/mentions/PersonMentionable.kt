/*
 * Mentionable for a person that is compared by name and id and can be passed through a Parcel.
 * equals and hashCode both use exactly personName and personId, so equal objects share a hash. The
 * parcel stores the name and then the id, and the creator must read them in that same order.
 */
package app.mentions

import android.os.Parcel
import android.os.Parcelable

class PersonMentionable(
    private val personName: String,
    val personId: Long
) : BaseMentionable(personName, personId), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PersonMentionable) return false

        if (personName != other.personName) return false
        if (personId != other.personId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = personName.hashCode()
        // Folds the id into the name's hash with the usual multiplier of 31.
        result = 31 * result + personId.hashCode()
        return result
    }

    override fun toString(): String {
        return "PersonMentionable(personName=$personName, personId=$personId)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(personName)
        parcel.writeLong(personId)
    }

    class PersonMentionableCreator : Parcelable.Creator<PersonMentionable> {
        /**
         * The !! makes this throw if the stored name is null.
         */
        override fun createFromParcel(parcel: Parcel) = PersonMentionable(parcel.readString()!!, parcel.readLong())

        override fun newArray(size: Int): Array<PersonMentionable?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PersonMentionable> = PersonMentionableCreator()
    }
}
