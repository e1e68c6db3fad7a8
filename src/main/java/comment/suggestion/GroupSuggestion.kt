/*
 * A Suggestion subclass for a group, carrying a name, an icon int and a member count. It reuses
 * the inherited equals and hashCode, which see only id and the person fields, so two groups with
 * the same groupId compare equal even if their names differ.
 */
package comment.suggestion

import android.os.Parcel
import android.os.Parcelable
import com.linkedin.android.spyglass.mentions.Mentionable

class GroupSuggestion(
    val groupId: Long,
    val suggestionName: String,
    val suggestionIcon: Int,
    val membersCount: Int
) : Suggestion() {

    init {
        // Copies groupId into the inherited id, which getSuggestibleId truncates: 5000000000
        // becomes 705032704.
        id = groupId
    }

    override fun getTextForDisplayMode(mode: Mentionable.MentionDisplayMode): String =
        when (mode) {
            Mentionable.MentionDisplayMode.FULL -> suggestionName
            else -> ""
        }

    override fun getSuggestiblePrimaryText(): String {
        return suggestionName
    }

    /**
     * Writes the four constructor values, in the order GroupSuggestionCreator reads them; the
     * inherited creator would build a plain Suggestion without the name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(groupId)
        out.writeString(suggestionName)
        out.writeInt(suggestionIcon)
        out.writeInt(membersCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupSuggestion> = GroupSuggestionCreator()
    }

    class GroupSuggestionCreator : Parcelable.Creator<GroupSuggestion> {
        override fun createFromParcel(parcel: Parcel): GroupSuggestion {
            // Arguments are read in the same order writeToParcel wrote them.
            return GroupSuggestion(parcel.readLong(), parcel.readString()!!, parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<GroupSuggestion?> {
            return arrayOfNulls(size)
        }
    }
}
