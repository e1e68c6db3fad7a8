/*
 * A Suggestion subclass that holds a MarkupTag with a name, an icon int and a description, instead
 * of person data. It never sets the inherited id, so getSuggestibleId returns 0 for every
 * instance. It writes its own parcel layout, and its own CREATOR reads it back. equals and
 * hashCode use only its four fields.
 */
package comment.suggestion

import android.os.Parcel
import android.os.Parcelable
import com.linkedin.android.spyglass.mentions.Mentionable
import com.quadaro.meistertask.util.parser.MeisterTag.MarkupTag

class GlobalSuggestion(
    val tagMention: MarkupTag,
    val suggestionName: String,
    val suggestionIcon: Int,
    val suggestionDesc: String
) : Suggestion() {
    /**
     * Only FULL mode shows the name; every other mode yields an empty string.
     */
    override fun getTextForDisplayMode(mode: Mentionable.MentionDisplayMode): String =
        when (mode) {
            Mentionable.MentionDisplayMode.FULL -> suggestionName
            else -> ""
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GlobalSuggestion) return false

        // The inherited Suggestion fields are not compared; the constructor leaves them at their
        // defaults anyway.
        if (tagMention != other.tagMention) return false
        if (suggestionName != other.suggestionName) return false
        if (suggestionIcon != other.suggestionIcon) return false
        if (suggestionDesc != other.suggestionDesc) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tagMention.hashCode()
        result = 31 * result + suggestionName.hashCode()
        result = 31 * result + suggestionIcon.hashCode()
        result = 31 * result + suggestionDesc.hashCode()
        return result
    }

    override fun toString(): String {
        return "GlobalSuggestion(tagMention=$tagMention, suggestionName=$suggestionName, suggestionIcon=$suggestionIcon, suggestionDesc=$suggestionDesc)"
    }

    override fun getSuggestiblePrimaryText(): String {
        return suggestionName
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeParcelable stores the tag's class name before its data, so reading it back needs a
        // class loader that can resolve MarkupTag.
        out.writeParcelable(tagMention, flags)
        out.writeString(suggestionName)
        out.writeInt(suggestionIcon)
        out.writeString(suggestionDesc)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GlobalSuggestion> = GlobalSuggestionCreator()
    }

    /**
     * Without this creator, unparcelling would fall back to the inherited one and build a plain
     * Suggestion.
     */
    class GlobalSuggestionCreator : Parcelable.Creator<GlobalSuggestion> {
        override fun createFromParcel(parcel: Parcel): GlobalSuggestion {
            // Each !! throws if the parcel holds a null in that slot; writeToParcel never writes
            // null here.
            return GlobalSuggestion(
                parcel.readParcelable<MarkupTag>(GlobalSuggestion::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<GlobalSuggestion?> {
            return arrayOfNulls(size)
        }
    }
}
