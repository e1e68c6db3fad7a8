/*
 * Teaches the commonmark parser to treat text between colons as an emoji shortcode, and tells
 * Markwon how to render the result. The delimiter processor moves the nodes between a matching
 * pair of colons into a new EmojiNode. Each Text node's literal is swapped for the Unicode emoji
 * that MeisterEmoji gives, or is wrapped in colons again when no emoji is known. The visitor then
 * only renders the node's children, so the emoji shows up as ordinary text.
 */
package com.quadaro.shared.util.markwon.emoji

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonVisitor
import org.commonmark.node.CustomNode
import org.commonmark.node.Text
import org.commonmark.parser.Parser
import org.commonmark.parser.delimiter.DelimiterProcessor
import org.commonmark.parser.delimiter.DelimiterRun

class EmojiPlugin : AbstractMarkwonPlugin() {

    companion object {}

    override fun configureParser(builder: Parser.Builder) {
        builder.customDelimiterProcessor(EmojiDelimiterProcessor())
    }

    override fun configureVisitor(builder: MarkwonVisitor.Builder) {
        builder.on(EmojiNode::class.java, EmojiNodeRenderer)
    }

    private class EmojiDelimiterProcessor : DelimiterProcessor {

        override fun getOpeningCharacter(): Char = ':'

        override fun getClosingCharacter(): Char = ':'

        override fun getMinLength(): Int = 1

        /**
         * Takes one colon from each run when both runs have at least one; a result of 0 leaves the
         * colons as literal text.
         */
        override fun getDelimiterUse(opener: DelimiterRun, closer: DelimiterRun): Int = if (opener.length() >= getMinLength() && closer.length() >= getMinLength()) getMinLength() else 0

        override fun process(opener: Text, closer: Text, delimiterUse: Int) {
            val emojiNode = EmojiNode()
            var node = opener.next
            while (node != null && node !== closer) {
                // The next sibling must be read before appendChild, because appendChild unlinks
                // the node from its current siblings.
                val next = node.next
                if (node is Text) {
                    val emoji = node.literal
                    // An unknown shortcode such as "foo" is written back as ":foo:", so the source
                    // text stays visible.
                    val literal = MeisterEmoji.unicodeFor(emoji) ?: ":$emoji:"
                    node.literal = literal
                }
                emojiNode.appendChild(node)
                node = next
            }
            // The new node sits between the opener and the closer, in the place the moved nodes
            // left.
            opener.insertAfter(emojiNode)
        }
    }

    class EmojiNode : CustomNode()

    private object EmojiNodeRenderer : MarkwonVisitor.NodeVisitor<EmojiNode> {
        override fun visit(visitor: MarkwonVisitor, attachmentTag: EmojiNode) {
            visitor.visitChildren(attachmentTag)
        }
    }
}
