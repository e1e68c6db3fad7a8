/*
 * Mentionable for a file attachment that can be passed through a Parcel: writeToParcel stores the
 * name and then the id, and the creator reads them back in that same order.
 */
package app.mentions

import android.os.Parcel
import android.os.Parcelable

class FileMentionable(
    private val fileName: String,
    val attachmentId: Long
) : BaseMentionable(fileName, attachmentId), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileName)
        parcel.writeLong(attachmentId)
    }

    class FileMentionableCreator : Parcelable.Creator<FileMentionable> {
        /**
         * The !! makes this throw if the parcel holds a null name.
         */
        override fun createFromParcel(parcel: Parcel) = FileMentionable(parcel.readString()!!, parcel.readLong())

        override fun newArray(size: Int): Array<FileMentionable?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FileMentionable> = FileMentionableCreator()
    }
}
