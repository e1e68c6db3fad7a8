package comment.suggestion

import com.linkedin.android.spyglass.mentions.Mentionable

class GroupSuggestion(
    val groupId: Long,
    val suggestionName: String,
    val suggestionIcon: Int,
    val membersCount: Int
) : Suggestion() {

    /**
     * Copies groupId into the inherited id. Base equals is not overridden, so groups with the same
     * id compare equal whatever their name.
     */
    init {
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

}
