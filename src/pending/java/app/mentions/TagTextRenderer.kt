package app.mentions

import L9.d_2
import L9.f_2

/**
 * Renders the here and all tags as @-mentions
 */
class TagTextRenderer : d_2() {
    /**
     * Tags other than here and all fall back to super.a.
     */
    public override fun a(tag: f_2): String {
        return when (tag.name()) {
            "here", "all" -> "@" + tag.name()
            else -> super.a(tag)
        }
    }
}
