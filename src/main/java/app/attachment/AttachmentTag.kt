/*
 * A markdown node for one attachment reference. It holds the name and id parsed from the tag text
 * and supplies the spans that AttachmentTagRenderer applies over its text.
 */
package app.attachment

import android.view.View
import app.mentions.FileMentionable
import com.quadaro.meistertask.util.parser.MeisterTagsParser
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.RenderProps
import io.noties.markwon.SpanFactory
import org.commonmark.node.CustomNode
import org.commonmark.node.Visitor
import span.AttachmentSpan

class AttachmentTag(var attachmentName: String? = null, var attachmentId: Long? = null) : CustomNode() {

    override fun accept(visitor: Visitor) {
        visitor.visit(this)
    }

    val renderer: SpanFactory
        get() {
            return SpanFactory { g, r -> buildSpans(this, g, r) }
        }

    /**
     * The !! holds because the renderer asks for spans only when attachmentId is set, and the
     * parser always sets the name together with the id.
     */
    private fun buildSpans(tag: AttachmentTag, configuration: MarkwonConfiguration, props: RenderProps) = arrayOf(AttachmentSpan(), MeisterTagsParser.mentionsFactory.createMentionSpan(FileMentionable(attachmentName!!, attachmentId!!), null),
        AttachmentClickableSpan(
            attachmentId
        ) { view: View -> onSpanClick(tag, view) })


    private fun onSpanClick(tag: AttachmentTag, view: View) {
        // The click is reported by storing the event on the clicked view's tag, with -1 for a
        // missing id.
        view.tag = AttachmentMarkdownPlugin.AttachmentPreviewTagClickEvent(tag.attachmentId ?: -1L)
    }
}
