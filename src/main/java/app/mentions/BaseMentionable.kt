/*
 * Adapts a name and a numeric id to the Mentionable interface: the name is both shown and
 * suggested, and a delete trims the mention partially instead of removing it whole.
 */
package app.mentions

import com.linkedin.android.spyglass.mentions.Mentionable

abstract class BaseMentionable(
    private val name: String,
    private val id: Long) : Mentionable {

    override fun getDeleteStyle(): Mentionable.MentionDeleteStyle =
        Mentionable.MentionDeleteStyle.PARTIAL_NAME_DELETE

    override fun getTextForDisplayMode(displayMode: Mentionable.MentionDisplayMode): String =
        when (displayMode) {
            Mentionable.MentionDisplayMode.FULL -> name
            Mentionable.MentionDisplayMode.PARTIAL -> ""
            else -> ""
        }

    override fun getSuggestiblePrimaryText(): String = name

    /**
     * toInt keeps only the low 32 bits, so an id of 4294967297 gives 1.
     */
    override fun getSuggestibleId(): Int = id.toInt()
}
