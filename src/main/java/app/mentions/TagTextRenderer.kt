package app.mentions

import io.noties.markwon.html.HtmlEmptyTagReplacement
import io.noties.markwon.html.HtmlTag

/**
 * Renders the here and all tags as @-mentions
 */
class TagTextRenderer : HtmlEmptyTagReplacement() {
    /**
     * Tags other than here and all fall back to super.replace.
     */
    public override fun replace(tag: HtmlTag): String? {
        return when (tag.name()) {
            "here", "all" -> "@" + tag.name()
            else -> super.replace(tag)
        }
    }
}
