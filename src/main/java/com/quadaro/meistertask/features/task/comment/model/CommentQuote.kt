/*
 * Carries a quoted comment across a Parcel: the two CharSequence fields go through TextUtils,
 * while the raw quote text and both ids are written as plain values. CREATOR reads the fields back
 * in the exact order writeToParcel writes them, so the two must change together.
 */
package com.quadaro.meistertask.features.task.comment.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

/**
 * Model object to store a parsed quote and the reference to the original one
 */
data class CommentQuote(
    val parsedQuote: CharSequence?,
    val quoteAuthorText: CharSequence,
    val originalQuote: String,
    val quoteCommentId: Long,
    val quoteAuthorId: Long
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // TextUtils writes the text together with its parcelable spans and accepts null, which the
        // nullable parsedQuote needs.
        TextUtils.writeToParcel(parsedQuote, out, flags)
        TextUtils.writeToParcel(quoteAuthorText, out, flags)
        out.writeString(originalQuote)
        out.writeLong(quoteCommentId)
        out.writeLong(quoteAuthorId)
    }

    companion object CREATOR : Parcelable.Creator<CommentQuote> {
        override fun createFromParcel(parcel: Parcel): CommentQuote = CommentQuote(
            TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
            TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readLong()
        )

        override fun newArray(size: Int): Array<CommentQuote?> = arrayOfNulls(size)
    }
}
