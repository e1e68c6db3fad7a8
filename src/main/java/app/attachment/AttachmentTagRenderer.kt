/*
 * Renders an AttachmentTag by writing its children's text and then covering that text with the
 * tag's spans.
 */
package app.attachment

import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.SpannableBuilder
import org.commonmark.node.Node

object AttachmentTagRenderer : MarkwonVisitor.NodeVisitor<Node> {

    override fun visit(visitor: MarkwonVisitor, node: Node) {
        render(visitor, node as AttachmentTag)
    }

    fun render(visitor: MarkwonVisitor, attachmentTag: AttachmentTag) {
        // The start offset is taken before the children are written, so the spans cover exactly
        // the name. A tag without an id stays plain text.
        val length = visitor.length()
        visitor.visitChildren(attachmentTag)
        attachmentTag.attachmentId?.run {
            SpannableBuilder.setSpans(
                visitor.builder(),
                attachmentTag.renderer.getSpans(visitor.configuration(), visitor.renderProps()),
                length,
                visitor.length()
            )
        }
    }
}
