/*
 * Wraps a person's name and numeric id as a Spyglass mention that can be suggested, displayed and
 * parcelled; the name shows only in full display mode, and the id doubles as the suggestion id.
 */
package com.quadaro.meistertask.util.markwon.mention

import android.os.Parcel
import android.os.Parcelable
import com.linkedin.android.spyglass.mentions.Mentionable

data class PersonMentionable(
    private val personName: String,
    val personId: Long
) : Mentionable {
    override fun getSuggestiblePrimaryText(): String = personName
    /**
     * Narrows the Long id to Int, keeping only its low 32 bits.
     */
    override fun getSuggestibleId(): Int = personId.toInt()
    override fun getTextForDisplayMode(mode: Mentionable.MentionDisplayMode): String = when (mode) {
        Mentionable.MentionDisplayMode.FULL -> personName
        else -> ""
    }

    override fun getDeleteStyle(): Mentionable.MentionDeleteStyle = Mentionable.MentionDeleteStyle.PARTIAL_NAME_DELETE
    override fun describeContents(): Int = 0
    /**
     * Write order must match the reads in createFromParcel: name first, then id.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(personName)
        out.writeLong(personId)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PersonMentionable> = object : Parcelable.Creator<PersonMentionable> {
            override fun createFromParcel(parcel: Parcel) = PersonMentionable(parcel.readString()!!, parcel.readLong())
            override fun newArray(size: Int) = arrayOfNulls<PersonMentionable>(size)
        }
    }
}
