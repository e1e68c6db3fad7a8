package markdown

import javax.inject.Inject
import org.commonmark.parser.Parser
import org.commonmark.renderer.text.TextContentRenderer

/**
 * Reads a comment's markdown and gives its plain text, without the markup.
 */
class MarkdownParser @Inject constructor() {
    private val parser = Parser.builder().build()
    private val renderer = TextContentRenderer.builder().build()

    fun parse(text: String): CharSequence = renderer.render(parser.parse(text))
}
