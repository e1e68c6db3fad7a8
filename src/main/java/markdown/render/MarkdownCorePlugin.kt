/*
 * Turns a parsed commonmark tree back into Markdown-style source text inside a Markwon render,
 * instead of styling it with spans. configureVisitor maps node classes to private visit functions.
 * Those functions write delimiters, fences, hash marks, list markers and bracket syntax into the
 * shared visitor builder, recursing through visitChildren. blockStart and blockEnd control the
 * spacing around block nodes. Ordered-list numbering is kept on the OrderedList node itself,
 * because visitListItem advances its startNumber as each item is written. beforeSetText attaches
 * TextViewSpan to the finished text when it is Spannable.
 */
package markdown.render

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.core.SimpleBlockNodeVisitor
import io.noties.markwon.core.spans.TextViewSpan
import android.text.Spannable
import android.text.Spanned
import android.widget.TextView
import org.commonmark.node.BlockQuote
import org.commonmark.node.BulletList
import org.commonmark.node.Code
import org.commonmark.node.Emphasis
import org.commonmark.node.FencedCodeBlock
import org.commonmark.node.Heading
import org.commonmark.node.Image
import org.commonmark.node.IndentedCodeBlock
import org.commonmark.node.HardLineBreak as LineBreak
import org.commonmark.node.Link
import org.commonmark.node.ListBlock
import org.commonmark.node.ListItem
import org.commonmark.node.OrderedList
import org.commonmark.node.Paragraph
import org.commonmark.node.SoftLineBreak
import org.commonmark.node.StrongEmphasis
import org.commonmark.node.Text
import org.commonmark.node.ThematicBreak

class MarkdownCorePlugin : AbstractMarkwonPlugin() {

    override fun configureVisitor(builder: MarkwonVisitor.Builder) {
        registerText(builder)
        registerStrongEmphasis(builder)
        registerEmphasis(builder)
        registerBlockQuote(builder)
        registerCode(builder)
        registerFencedCodeBlock(builder)
        registerIndentedCodeBlock(builder)
        registerImage(builder)
        registerBulletList(builder)
        registerOrderedList(builder)
        registerListItem(builder)
        registerThematicBreak(builder)
        registerHeading(builder)
        registerSoftLineBreak(builder)
        registerLineBreak(builder)
        registerParagraph(builder)
        registerLink(builder)
    }

    /**
     * TextViewSpan can only be attached to a Spannable, so any other Spanned result is passed
     * through without it.
     */
    override fun beforeSetText(textView: TextView, markdown: Spanned) {
        if (markdown is Spannable) {
            TextViewSpan.applyTo(markdown, textView)
        }
    }

    private fun registerParagraph(builder: MarkwonVisitor.Builder) {
        builder.on(Paragraph::class.java) { visitor, node -> visitParagraph(visitor, node) }
    }

    private fun registerHeading(builder: MarkwonVisitor.Builder) {
        builder.on(Heading::class.java) { visitor, node -> visitHeading(visitor, node) }
    }

    private fun registerThematicBreak(builder: MarkwonVisitor.Builder) {
        builder.on(ThematicBreak::class.java) { visitor, node -> visitThematicBreak(visitor, node) }
    }

    private fun registerBulletList(builder: MarkwonVisitor.Builder) {
        builder.on(BulletList::class.java) { visitor, node -> visitBulletList(visitor, node) }
    }

    private fun registerOrderedList(builder: MarkwonVisitor.Builder) {
        // SimpleBlockNodeVisitor only adds block spacing around the children; the "1. " style
        // numbers are written per item by visitListItem.
        builder.on(OrderedList::class.java, SimpleBlockNodeVisitor())
    }

    private fun registerListItem(builder: MarkwonVisitor.Builder) {
        builder.on(ListItem::class.java) { visitor, node -> visitListItem(visitor, node) }
    }

    private fun registerBlockQuote(builder: MarkwonVisitor.Builder) {
        builder.on(BlockQuote::class.java) { visitor, node -> visitBlockQuote(visitor, node) }
    }

    private fun registerText(builder: MarkwonVisitor.Builder) {
        builder.on(Text::class.java) { visitor, node -> visitText(visitor, node) }
    }

    private fun registerEmphasis(builder: MarkwonVisitor.Builder) {
        builder.on(Emphasis::class.java) { visitor, node -> visitEmphasis(visitor, node) }
    }

    private fun registerStrongEmphasis(builder: MarkwonVisitor.Builder) {
        builder.on(StrongEmphasis::class.java) { visitor, node -> visitStrongEmphasis(visitor, node) }
    }

    private fun registerSoftLineBreak(builder: MarkwonVisitor.Builder) {
        builder.on(SoftLineBreak::class.java) { visitor, node -> visitSoftLineBreak(visitor, node) }
    }

    private fun registerLineBreak(builder: MarkwonVisitor.Builder) {
        builder.on(LineBreak::class.java) { visitor, node -> visitLineBreak(visitor, node) }
    }

    private fun registerCode(builder: MarkwonVisitor.Builder) {
        builder.on(Code::class.java) { visitor, node -> visitCode(visitor, node) }
    }

    private fun registerFencedCodeBlock(builder: MarkwonVisitor.Builder) {
        builder.on(FencedCodeBlock::class.java) { visitor, node -> visitFencedCodeBlock(visitor, node) }
    }

    private fun registerIndentedCodeBlock(builder: MarkwonVisitor.Builder) {
        builder.on(IndentedCodeBlock::class.java) { visitor, node -> visitIndentedCodeBlock(visitor, node) }
    }

    private fun registerImage(builder: MarkwonVisitor.Builder) {
        builder.on(Image::class.java) { visitor, node -> visitImage(visitor, node) }
    }

    private fun registerLink(builder: MarkwonVisitor.Builder) {
        builder.on(Link::class.java) { visitor, node -> visitLink(visitor, node) }
    }

    private fun visitText(visitor: MarkwonVisitor, text: Text) {
        val literal = text.literal
        // The literal is appended unescaped, so characters such as '*' inside plain text come out
        // exactly as they were parsed.
        visitor.builder().append(literal)
    }

    private fun visitStrongEmphasis(visitor: MarkwonVisitor, strongEmphasis: StrongEmphasis) {
        // The parsed delimiter is reused, so "__bold__" stays "__" rather than becoming "**".
        visitor.builder().append(strongEmphasis.openingDelimiter)
        visitor.visitChildren(strongEmphasis)
        visitor.builder().append(strongEmphasis.closingDelimiter)
    }

    private fun visitEmphasis(visitor: MarkwonVisitor, emphasis: Emphasis) {
        visitor.builder().append(emphasis.openingDelimiter)
        visitor.visitChildren(emphasis)
        visitor.builder().append(emphasis.closingDelimiter)
    }

    private fun visitCode(visitor: MarkwonVisitor, code: Code) {
        visitor.builder()
            .append('`').append(code.literal).append('`')
    }

    private fun visitBlockQuote(visitor: MarkwonVisitor, blockQuote: BlockQuote) {
        visitor.blockStart(blockQuote)
        visitor.visitChildren(blockQuote)

        // Prepend the BlockQuote mark to the quoted text
        val builder = visitor.builder()
        // trim and clear act on the builder's whole content, not just the quote's children. The ">
        // " marker therefore lands before everything written so far, and leading and trailing
        // whitespace of that text is dropped.
        val markedUpQuote: CharSequence = builder.trim() // drop off surrounding whitespace
        builder.clear()
        builder.append("> ").append(markedUpQuote)

        visitor.blockEnd(blockQuote)
    }

    private fun visitFencedCodeBlock(visitor: MarkwonVisitor, fencedCodeBlock: FencedCodeBlock) {
        // With fenceChar '~' and fenceLength 4 this gives "~~~~". The same string is reused below
        // as the closing fence so both fences match.
        val openingFence = repeat(fencedCodeBlock.fenceChar, fencedCodeBlock.fenceLength)
        visitor.builder().append(openingFence).append(fencedCodeBlock.info)
        // ensureNewLine adds a newline only when the output doesn't already end with one, so the
        // literal always starts on its own line.
        visitor.ensureNewLine()

        // The info string follows the opening fence; the code block's literal goes between the fences.
        visitor.builder()
            .append(fencedCodeBlock.literal)

        // The literal normally ends in a newline, in which case this adds nothing before the
        // closing fence.
        visitor.ensureNewLine()
        visitor.builder().append(openingFence) // Closing Fence
    }

    private fun visitIndentedCodeBlock(visitor: MarkwonVisitor, indentedCodeBlock: IndentedCodeBlock) {
        visitor.builder() // No child nodes. Literal is managed by IndentedCodeBlock node.
            .append(indentedCodeBlock.literal.trim().toString())
    }

    private fun visitImage(visitor: MarkwonVisitor, image: Image) {
        visitor.builder().append("![")
        // The image's children are its alt text, which lands between "![" and "](".
        visitor.visitChildren(image)
        visitor.builder().append("](").append(image.destination).append(')')
    }

    private fun visitBulletList(visitor: MarkwonVisitor, bulletNode: BulletList) {
        // The offset is taken before blockStart so it points at the first character this list
        // produces.
        val markerIndex = visitor.builder().length
        visitor.blockStart(bulletNode)
        visitor.visitChildren(bulletNode)

        val builder = visitor.builder()
        // The single character at markerIndex is swapped for the node's own bullet marker, such as
        // '*' or '+'. This needs at least one character written after markerIndex. The edited text
        // then replaces the whole builder content through clear and append.
        val replaced = builder.spannableStringBuilder()
            .replace(markerIndex, markerIndex + 1, bulletNode.bulletMarker.toString())
        builder.clear()
        builder.append(replaced)

        visitor.blockEnd(bulletNode)
    }

    private fun visitListItem(visitor: MarkwonVisitor, listItem: ListItem) {
        when (val itemParent = listItem.parent) {
            is OrderedList -> {
                // With startNumber 3 the items come out as "3. ", "4. ", and so on. Because the
                // increment is stored on the list node, rendering the same tree again starts from
                // the advanced number.
                visitor.builder().append(itemParent.startNumber.toString() + ". ")
                itemParent.startNumber += 1
                visitor.visitChildren(listItem)
            }
            else -> {
                // Bullet items are first written with "-"; visitBulletList later swaps in the real
                // marker.
                visitor.builder().append("- ")
                visitor.visitChildren(listItem)
            }
        }
        // A newline is forced only between items, so the last item adds no trailing line.
        if (visitor.hasNext(listItem)) {
            visitor.ensureNewLine()
        }
    }

    // A paragraph directly inside an item of a tight list gets no block spacing
    private fun isInTightList(paragraph: Paragraph): Boolean {
        // The expected nesting is Paragraph, then ListItem, then ListBlock. A paragraph with no
        // parent, or whose grandparent is not a list, counts as loose.
        val parent = paragraph.parent
        if (parent != null) {
            val grandParent = parent.parent
            if (grandParent is ListBlock) {
                return grandParent.isTight
            }
        }
        return false
    }

    private fun visitParagraph(visitor: MarkwonVisitor, paragraph: Paragraph) {
        val inTightList = isInTightList(paragraph)
        if (!inTightList) {
            // Block spacing is skipped for tight-list paragraphs so each item's text stays on its
            // marker line.
            visitor.blockStart(paragraph)
        }
        visitor.visitChildren(paragraph)
        if (!inTightList) {
            visitor.blockEnd(paragraph)
        }
    }

    private fun visitHeading(visitor: MarkwonVisitor, heading: Heading) {
        visitor.blockStart(heading)

        // Level 3 gives "###", written before the heading's children with a single space between.
        val openingHeading = repeat('#', heading.level)
        visitor.builder().append(openingHeading).append(' ')

        visitor.visitChildren(heading)

        visitor.blockEnd(heading)
    }

    private fun visitThematicBreak(visitor: MarkwonVisitor, thematicBreak: ThematicBreak) {
        // Any thematic break is written as "---", whatever characters the source used.
        visitor.builder().append("---")
    }

    private fun visitLineBreak(visitor: MarkwonVisitor, lineBreak: LineBreak) {
        // A hard break becomes a real newline, and no two-space or backslash marker is written.
        visitor.ensureNewLine()
    }

    private fun visitSoftLineBreak(visitor: MarkwonVisitor, softLineBreak: SoftLineBreak) {
        // Soft breaks join wrapped source lines with a space, so a paragraph comes out on one
        // line.
        visitor.builder().append(' ')
    }

    private fun visitLink(visitor: MarkwonVisitor, link: Link) {
        visitor.builder().append('[')
        visitor.visitChildren(link)
        // Only the destination is written back; the link's title is not included.
        visitor.builder().append("](").append(link.destination).append(')')
    }

    private fun repeat(char: Char, times: Int): String {
        val buffer = StringBuilder()
        // For times of 0 or less the range is empty and the result is "". For '#' and 2 the result
        // is "##".
        for (i in 1..times) {
            buffer.append(char)
        }
        return buffer.toString()
    }

}
