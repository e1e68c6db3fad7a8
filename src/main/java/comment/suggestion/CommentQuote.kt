/*
 * Carries a quoted comment across Android Parcel boundaries: its rendered text, the author label,
 * the raw quote text and the ids of the quoted comment and its author. writeToParcel and
 * QuoteCreator.createFromParcel must keep the same field order: two CharSequences through
 * TextUtils, then one String, then two longs. equals and hashCode cover all five values, so quotes
 * with equal content compare equal.
 */
package comment.suggestion

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

class CommentQuote(
    val parsedQuote: CharSequence?,
    val quoteAuthorText: CharSequence,
    val originalQuote: String,
    val quoteCommentId: Long,
    val quoteAuthorId: Long
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentQuote) return false

        if (parsedQuote != other.parsedQuote) return false
        if (quoteAuthorText != other.quoteAuthorText) return false
        if (originalQuote != other.originalQuote) return false
        if (quoteCommentId != other.quoteCommentId) return false
        if (quoteAuthorId != other.quoteAuthorId) return false

        return true
    }

    override fun hashCode(): Int {
        // A null parsedQuote hashes as 0, which matches equals treating two null quotes as equal.
        var result = parsedQuote?.hashCode() ?: 0
        result = 31 * result + quoteAuthorText.hashCode()
        result = 31 * result + originalQuote.hashCode()
        result = 31 * result + quoteCommentId.hashCode()
        result = 31 * result + quoteAuthorId.hashCode()
        return result
    }

    override fun toString(): String {
        return "CommentQuote(parsedQuote=$parsedQuote, quoteAuthorText=$quoteAuthorText, originalQuote=$originalQuote, quoteCommentId=$quoteCommentId, quoteAuthorId=$quoteAuthorId)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // TextUtils.writeToParcel keeps supported spans on the text, which writeString would drop,
        // and it accepts a null parsedQuote that CHAR_SEQUENCE_CREATOR reads back as null.
        TextUtils.writeToParcel(parsedQuote, out, flags)
        TextUtils.writeToParcel(quoteAuthorText, out, flags)
        out.writeString(originalQuote)
        out.writeLong(quoteCommentId)
        out.writeLong(quoteAuthorId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentQuote> = QuoteCreator()
    }

    class QuoteCreator : Parcelable.Creator<CommentQuote> {
        override fun createFromParcel(parcel: Parcel): CommentQuote {
            // Reads follow the write order exactly; the !! on originalQuote throws if a parcel
            // holds a null string in that slot.
            return CommentQuote(
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                parcel.readString()!!, parcel.readLong(), parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<CommentQuote?> {
            return arrayOfNulls(size)
        }
    }
}
