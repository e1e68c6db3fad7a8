/*
 * Adds attachment tags to markdown. The parser turns text between '||' and '//' into an
 * AttachmentTag node, and the visitor hands such nodes to AttachmentTagRenderer. For example,
 * "||report.pdf>42//" yields a tag named report.pdf with id 42, whose visible text is just
 * report.pdf. AttachmentPreviewTagClickEvent, compared by attachment id, is the value a tag click
 * stores on the view.
 */
package app.attachment

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonVisitor
import org.commonmark.node.Node
import org.commonmark.node.Text
import org.commonmark.parser.Parser
import org.commonmark.parser.delimiter.DelimiterProcessor
import org.commonmark.parser.delimiter.DelimiterRun

class AttachmentMarkdownPlugin : AbstractMarkwonPlugin() {

    override fun configureParser(builder: Parser.Builder) {
        builder.customDelimiterProcessor(AttachmentDelimiterRule())
    }

    override fun configureVisitor(builder: MarkwonVisitor.Builder) {
        builder.on(AttachmentTag::class.java, AttachmentTagRenderer)
    }

    class AttachmentPreviewTagClickEvent(val attachmentId: Long?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AttachmentPreviewTagClickEvent) return false

            if (attachmentId != other.attachmentId) return false

            return true
        }

        override fun hashCode(): Int {
            return attachmentId?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "AttachmentPreviewTagClickEvent(attachmentId=$attachmentId)"
        }
    }


    class AttachmentDelimiterRule : DelimiterProcessor {

        private val delimiterLength = 2

        override fun getDelimiterUse(opener: DelimiterRun, closer: DelimiterRun): Int {
            // Two characters are used only when both runs have at least two. Returning 0 rejects
            // the pair, so a single '|' or '/' does not form a tag.
            return if (opener.length() >= delimiterLength && closer.length() >= delimiterLength) delimiterLength else 0
        }

        override fun getOpeningCharacter() = '|'

        override fun process(opener: Text, closer: Text, delimiterUse: Int) {
            val tag = AttachmentTag()
            var node: Node? = opener.next
            while (node != null && node !== closer) {
                // next is read first because appendChild unlinks the node from its siblings. Every
                // node up to the closer moves into the tag. Text without '>' or with a non-numeric
                // id leaves the id null, and a later Text node overwrites an earlier one's name
                // and id.
                val next: Node = node.next
                // Text content has the form "name>id"
                if (node is Text) {
                    val split = node.literal.split('>')
                    tag.attachmentName = split[0]
                    tag.attachmentId = split.getOrNull(1)?.toLongOrNull()
                    node.literal = tag.attachmentName
                }
                tag.appendChild(node)
                node = next
            }
            opener.insertAfter(tag)
        }

        override fun getMinLength() = delimiterLength

        override fun getClosingCharacter() = '/'
    }
}
