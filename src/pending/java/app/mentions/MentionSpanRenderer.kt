package app.mentions

import F9.l_2
import F9.u_2
import L9.f_2
import L9.j_2
import L9.m_2
import android.content.Context
import android.graphics.Typeface
import android.text.style.StyleSpan
import com.linkedin.android.spyglass.mentions.Mentionable
import com.quadaro.meistertask.DrawableResources
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.util.parser.MeisterTag
import com.quadaro.meistertask.util.parser.MeisterTagsParser
import comment.suggestion.GlobalSuggestion
import comment.suggestion.GroupSuggestion

class MentionSpanRenderer(
    private val context: Context
) : m_2() {

    // Builds the mentionable that matches the tag's name, or null for other tags
    private fun createMentionable(spannable: u_2, tag: f_2): Mentionable? {
        val count: Int?
        val imageDrawable: Int?

        return when (tag.name()) {
            "person" -> {
                // A missing or non-numeric id attribute becomes -1 instead of failing.
                val id = (tag.d()["id"] as? String)?.toLongOrNull() ?: -1
                val name = spannable.subSequence(tag.start(), tag.f()).toString()
                PersonMentionable(name, id)
            }
            "group" -> {
                val id = (tag.d()["id"] as? String)?.toLongOrNull() ?: -1
                val name = spannable.subSequence(tag.start(), tag.f()).toString()
                // A missing or non-numeric count attribute also defaults to -1.
                count = (tag.d()["count"] as? String)?.toIntOrNull() ?: -1
                imageDrawable = DrawableResources.groupMentionIcon
                GroupSuggestion(id, name, imageDrawable, count)
            }
            "all" -> {
                imageDrawable = DrawableResources.allMentionIcon
                // Ignores tag attributes; label and description come from string resources, and
                // the label gets an @ prefix.
                GlobalSuggestion(MeisterTag.AllMention,  "@" + context.getString(ResourceIds.allMentionName), imageDrawable, context.getString(ResourceIds.allMentionDescription))
            }
            "here" -> {
                imageDrawable = DrawableResources.hereMentionIcon
                GlobalSuggestion(MeisterTag.HereMention, "@" + context.getString(ResourceIds.hereMentionName), imageDrawable, context.getString(ResourceIds.hereMentionDescription))
            }
            else -> null
        }
    }

    /**
     * The second element is null for tags createMentionable doesn't handle, leaving only the bold
     * span.
     */
    private fun createSpanArray(spannable: u_2, htmlTag: f_2): Array<Any?> {
        return arrayOf(
            StyleSpan(Typeface.BOLD),
            createMentionable(spannable, htmlTag)?.let { mentionable -> MeisterTagsParser.getMentionsFactory().a(mentionable, null) }
        )
    }

    /**
     * Both spans cover the range tag.start() to tag.f() of visitor.e().
     */
    override fun a(visitor: l_2, renderer: j_2, tag: f_2) {
        val spans = createSpanArray(visitor.e(), tag)
        u_2.j(visitor.e(), spans, tag.start(), tag.f())
    }

    /**
     * Names listed here must match the cases in createMentionable, or those tags get only bold.
     */
    override fun b(): Collection<String> = listOf("person", "here", "all", "group")
}
