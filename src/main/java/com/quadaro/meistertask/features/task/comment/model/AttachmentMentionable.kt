/*
 * Wraps a comment attachment as a Spyglass mention, using its file name both as the mention text
 * and as the suggestion label. It is parcelled as the file name followed by the id, and CREATOR
 * reads them back in that same order.
 */
package com.quadaro.meistertask.features.task.comment.model

import android.os.Parcel
import android.os.Parcelable

import com.linkedin.android.spyglass.mentions.Mentionable

data class AttachmentMentionable(val fileName: String, val attachmentId: Long) : Mentionable {

    /**
     * Only FULL mode shows the file name; every other mode yields an empty string.
     */
    override fun getTextForDisplayMode(mode: Mentionable.MentionDisplayMode): String {
        return when (mode) {
            Mentionable.MentionDisplayMode.FULL -> fileName
            else -> ""
        }
    }

    override fun getSuggestiblePrimaryText(): String = fileName

    /**
     * Narrowing keeps only the low 32 bits of the id, so 4294967297 becomes 1.
     */
    override fun getSuggestibleId(): Int = attachmentId.toInt()

    override fun getDeleteStyle(): Mentionable.MentionDeleteStyle {
        return Mentionable.MentionDeleteStyle.PARTIAL_NAME_DELETE
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(fileName)
        out.writeLong(attachmentId)
    }

    companion object CREATOR : Parcelable.Creator<AttachmentMentionable> {
        override fun createFromParcel(parcel: Parcel): AttachmentMentionable = AttachmentMentionable(
            parcel.readString()!!,
            parcel.readLong()
        )

        override fun newArray(size: Int): Array<AttachmentMentionable?> = arrayOfNulls(size)
    }
}
