/*
 * Turns person, group, all and here HTML tags met during Markwon rendering into a bold span plus a
 * mention span over the tag's text. handle builds the span array through createMentionable, which
 * picks the mention object by tag name, and then sets both spans on the same range of the
 * visitor's builder. Person and group names are read from the builder between the tag's start and
 * end.
 */
package app.mentions

import android.content.Context
import android.graphics.Typeface
import android.text.style.StyleSpan
import com.linkedin.android.spyglass.mentions.Mentionable
import com.quadaro.meistertask.DrawableResources
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.util.parser.MeisterTag
import com.quadaro.meistertask.util.parser.MeisterTagsParser
import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.SpannableBuilder
import io.noties.markwon.html.HtmlTag
import io.noties.markwon.html.MarkwonHtmlRenderer
import io.noties.markwon.html.TagHandler
import comment.suggestion.GlobalSuggestion
import comment.suggestion.GroupSuggestion

class MentionSpanRenderer(
    private val context: Context
) : TagHandler() {

    // Builds the mentionable that matches the tag's name, or null for other tags
    private fun createMentionable(spannable: SpannableBuilder, tag: HtmlTag): Mentionable? {
        val count: Int?
        val imageDrawable: Int?

        return when (tag.name()) {
            "person" -> {
                // A missing or non-numeric id attribute becomes -1: id="42" gives 42, while
                // id="abc" or no id gives -1.
                val id = tag.attributes()["id"]?.toLongOrNull() ?: -1
                val name = spannable.subSequence(tag.start(), tag.end()).toString()
                PersonMentionable(name, id)
            }
            "group" -> {
                val id = tag.attributes()["id"]?.toLongOrNull() ?: -1
                val name = spannable.subSequence(tag.start(), tag.end()).toString()
                // count falls back to -1 in the same way when it is absent or is not an int.
                count = tag.attributes()["count"]?.toIntOrNull() ?: -1
                imageDrawable = DrawableResources.GROUP_AVATAR
                GroupSuggestion(id, name, imageDrawable, count)
            }
            "all" -> {
                imageDrawable = DrawableResources.ALL_MENTION_AVATAR
                // The display name is an at sign followed by the localized string, so the tag's
                // own text and attributes are not read here.
                GlobalSuggestion(MeisterTag.AllMention,  "@" + context.getString(ResourceIds.ALL_MENTION_NAME), imageDrawable, context.getString(ResourceIds.ALL_MENTION_DESCRIPTION))
            }
            "here" -> {
                imageDrawable = DrawableResources.HERE_MENTION_AVATAR
                GlobalSuggestion(MeisterTag.HereMention, "@" + context.getString(ResourceIds.HERE_MENTION_NAME), imageDrawable, context.getString(ResourceIds.HERE_MENTION_DESCRIPTION))
            }
            else -> null
        }
    }

    private fun createSpanArray(spannable: SpannableBuilder, htmlTag: HtmlTag): Array<Any?> {
        return arrayOf(
            StyleSpan(Typeface.BOLD),
            createMentionable(spannable, htmlTag)?.let { mentionable -> MeisterTagsParser.mentionsFactory.createMentionSpan(mentionable, null) }
        )
    }

    /**
     * Both spans cover the range tag.start() to tag.end() of visitor.builder().
     */
    override fun handle(visitor: MarkwonVisitor, renderer: MarkwonHtmlRenderer, tag: HtmlTag) {
        val spans = createSpanArray(visitor.builder(), tag)
        SpannableBuilder.setSpans(visitor.builder(), spans, tag.start(), tag.end())
    }

    /**
     * Markwon passes only these tag names to this handler.
     */
    override fun supportedTags(): Collection<String> = listOf("person", "here", "all", "group")
}
