package markdown.render

import F9.AbstractMarkdownPlugin
import F9.SpanVisitor
import G9.OrderedListVisitor
import I9.MarkdownSpans
import android.text.Spannable
import android.text.Spanned
import android.widget.TextView
import hb.BlockQuote
import hb.BulletList
import hb.Code
import hb.Emphasis
import hb.FencedCodeBlock
import hb.Heading
import hb.Image
import hb.IndentedCodeBlock
import hb.LineBreak
import hb.Link
import hb.ListBlock
import hb.ListItem
import hb.OrderedList
import hb.Paragraph
import hb.SoftLineBreak
import hb.StrongEmphasis
import hb.Text
import hb.ThematicBreak

class MarkdownCorePlugin : AbstractMarkdownPlugin() {

    override fun configureVisitor(builder: SpanVisitor.DeepLinkResult) {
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

    override fun afterSetText(textView: TextView, markdown: Spanned) {
        // Spans can only be set up on a Spannable; a plain Spanned is shown as it is.
        if (markdown is Spannable) {
            MarkdownSpans.setup(markdown, textView)
        }
    }

    private fun registerParagraph(builder: SpanVisitor.DeepLinkResult) {
        builder.register(Paragraph::class.java) { visitor, node -> visitParagraph(visitor, node as Paragraph) }
    }

    private fun registerHeading(builder: SpanVisitor.DeepLinkResult) {
        builder.register(Heading::class.java) { visitor, node -> visitHeading(visitor, node as Heading) }
    }

    private fun registerThematicBreak(builder: SpanVisitor.DeepLinkResult) {
        builder.register(ThematicBreak::class.java) { visitor, node -> visitThematicBreak(visitor, node as ThematicBreak) }
    }

    private fun registerBulletList(builder: SpanVisitor.DeepLinkResult) {
        builder.register(BulletList::class.java) { visitor, node -> visitBulletList(visitor, node as BulletList) }
    }

    private fun registerOrderedList(builder: SpanVisitor.DeepLinkResult) {
        builder.register(OrderedList::class.java, OrderedListVisitor())
    }

    private fun registerListItem(builder: SpanVisitor.DeepLinkResult) {
        builder.register(ListItem::class.java) { visitor, node -> visitListItem(visitor, node as ListItem) }
    }

    private fun registerBlockQuote(builder: SpanVisitor.DeepLinkResult) {
        builder.register(BlockQuote::class.java) { visitor, node -> visitBlockQuote(visitor, node as BlockQuote) }
    }

    private fun registerText(builder: SpanVisitor.DeepLinkResult) {
        builder.register(Text::class.java) { visitor, node -> visitText(visitor, node as Text) }
    }

    private fun registerEmphasis(builder: SpanVisitor.DeepLinkResult) {
        builder.register(Emphasis::class.java) { visitor, node -> visitEmphasis(visitor, node as Emphasis) }
    }

    private fun registerStrongEmphasis(builder: SpanVisitor.DeepLinkResult) {
        builder.register(StrongEmphasis::class.java) { visitor, node -> visitStrongEmphasis(visitor, node as StrongEmphasis) }
    }

    private fun registerSoftLineBreak(builder: SpanVisitor.DeepLinkResult) {
        builder.register(SoftLineBreak::class.java) { visitor, node -> visitSoftLineBreak(visitor, node as SoftLineBreak) }
    }

    private fun registerLineBreak(builder: SpanVisitor.DeepLinkResult) {
        builder.register(LineBreak::class.java) { visitor, node -> visitLineBreak(visitor, node as LineBreak) }
    }

    private fun registerCode(builder: SpanVisitor.DeepLinkResult) {
        builder.register(Code::class.java) { visitor, node -> visitCode(visitor, node as Code) }
    }

    private fun registerFencedCodeBlock(builder: SpanVisitor.DeepLinkResult) {
        builder.register(FencedCodeBlock::class.java) { visitor, node -> visitFencedCodeBlock(visitor, node as FencedCodeBlock) }
    }

    private fun registerIndentedCodeBlock(builder: SpanVisitor.DeepLinkResult) {
        builder.register(IndentedCodeBlock::class.java) { visitor, node -> visitIndentedCodeBlock(visitor, node as IndentedCodeBlock) }
    }

    private fun registerImage(builder: SpanVisitor.DeepLinkResult) {
        builder.register(Image::class.java) { visitor, node -> visitImage(visitor, node as Image) }
    }

    private fun registerLink(builder: SpanVisitor.DeepLinkResult) {
        builder.register(Link::class.java) { visitor, node -> visitLink(visitor, node as Link) }
    }

    private fun visitText(visitor: SpanVisitor, text: Text) {
        val literal = text.literal
        visitor.builder().appendText(literal)
    }

    private fun visitStrongEmphasis(visitor: SpanVisitor, strongEmphasis: StrongEmphasis) {
        // The node's own delimiters are reused, so "__" and "**" come back as written.
        visitor.builder().appendText(strongEmphasis.openingDelimiter)
        visitor.visitChildren(strongEmphasis)
        visitor.builder().appendText(strongEmphasis.closingDelimiter)
    }

    private fun visitEmphasis(visitor: SpanVisitor, emphasis: Emphasis) {
        visitor.builder().appendText(emphasis.openingDelimiter)
        visitor.visitChildren(emphasis)
        visitor.builder().appendText(emphasis.closingDelimiter)
    }

    private fun visitCode(visitor: SpanVisitor, code: Code) {
        visitor.builder()
            .append('`').appendText(code.literal).append('`')
    }

    private fun visitBlockQuote(visitor: SpanVisitor, blockQuote: BlockQuote) {
        visitor.blockStart(blockQuote)
        visitor.visitChildren(blockQuote)

        // Prepend the BlockQuote mark to the quoted text
        val builder = visitor.builder()
        // This trims and re-prefixes everything the builder holds so far, not only the quote's
        // children, and "> " goes before the first line only.
        val markedUpQuote: CharSequence = builder.trim() // drop off surrounding whitespace
        builder.clear()
        builder.appendText("> ").append(markedUpQuote)

        visitor.blockEnd(blockQuote)
    }

    private fun visitFencedCodeBlock(visitor: SpanVisitor, fencedCodeBlock: FencedCodeBlock) {
        // The same string closes the block, so both fences always match in character and length,
        // e.g. '~' with length 4 gives "~~~~".
        val openingFence = repeat(fencedCodeBlock.fenceChar, fencedCodeBlock.fenceLength)
        visitor.builder().appendText(openingFence)
        visitor.ensureNewLine()

        // Only the info string goes between the fences; the code block's literal is not written.
        visitor.builder()
            .appendText(fencedCodeBlock.info)

        visitor.ensureNewLine()
        visitor.builder().appendText(openingFence) // Closing Fence
    }

    private fun visitIndentedCodeBlock(visitor: SpanVisitor, indentedCodeBlock: IndentedCodeBlock) {
        // Trimming removes the leading indentation, and no fence is added around the text.
        visitor.builder() // No child nodes. Literal is managed by IndentedCodeBlock node.
            .appendText(indentedCodeBlock.literal.trim().toString())
    }

    private fun visitImage(visitor: SpanVisitor, image: Image) {
        visitor.builder().appendText("![")
        visitor.visitChildren(image)
        visitor.builder().appendText("](").appendText(image.destination).append(')')
    }

    private fun visitBulletList(visitor: SpanVisitor, bulletNode: BulletList) {
        // Offset is taken before blockStart; the single character here is later swapped for the
        // list's own marker, so the first item's "-" must be written at exactly this position.
        val markerIndex = visitor.builder().length
        visitor.blockStart(bulletNode)
        visitor.visitChildren(bulletNode)

        val builder = visitor.builder()
        // Only one character at markerIndex is replaced, e.g. a "*" list turns the first "- " into
        // "* ", and later items keep "-".
        val replaced = builder.toSpannableStringBuilder()
            .replace(markerIndex, markerIndex + 1, bulletNode.bulletMarker.toString())
        builder.clear()
        builder.append(replaced)

        visitor.blockEnd(bulletNode)
    }

    private fun visitListItem(visitor: SpanVisitor, listItem: ListItem) {
        when (val itemParent = listItem.parent) {
            is OrderedList -> {
                // The counter lives on the parent node and is bumped per item, so a list starting
                // at 3 writes "3. ", "4. ", "5. ". Because the node itself is changed, visiting
                // the same tree again continues from the last number.
                visitor.builder().appendText(itemParent.startNumber.toString() + ". ")
                itemParent.startNumber += 1
                visitor.visitChildren(listItem)
            }
            else -> {
                visitor.builder().appendText("- ")
                visitor.visitChildren(listItem)
            }
        }
        // A newline separates items but none follows the last one, leaving the list's end spacing
        // to blockEnd.
        if (visitor.hasNext(listItem)) {
            visitor.ensureNewLine()
        }
    }

    // A paragraph directly inside an item of a tight list gets no block spacing
    private fun isInTightList(paragraph: Paragraph): Boolean {
        val parent = paragraph.parent
        if (parent != null) {
            val grandParent = parent.parent
            // ListBlock covers both bullet and ordered lists; a paragraph with no parent or
            // grandparent list counts as loose.
            if (grandParent is ListBlock) {
                return grandParent.isTight
            }
        }
        return false
    }

    private fun visitParagraph(visitor: SpanVisitor, paragraph: Paragraph) {
        val inTightList = isInTightList(paragraph)
        // Tight-list paragraphs skip blockStart and blockEnd so items are not split by blank
        // lines.
        if (!inTightList) {
            visitor.blockStart(paragraph)
        }
        visitor.visitChildren(paragraph)
        if (!inTightList) {
            visitor.blockEnd(paragraph)
        }
    }

    private fun visitHeading(visitor: SpanVisitor, heading: Heading) {
        visitor.blockStart(heading)

        // Level 3 gives "###", written directly before the heading's children with no separator.
        val openingHeading = repeat('#', heading.level)
        visitor.builder().appendText(openingHeading)

        visitor.visitChildren(heading)

        visitor.blockEnd(heading)
    }

    private fun visitThematicBreak(visitor: SpanVisitor, thematicBreak: ThematicBreak) {
        visitor.builder().appendText("---")
    }

    private fun visitLineBreak(visitor: SpanVisitor, lineBreak: LineBreak) {
        visitor.ensureNewLine()
    }

    private fun visitSoftLineBreak(visitor: SpanVisitor, softLineBreak: SoftLineBreak) {
        // A soft break becomes a space, joining source lines, while a hard break forces a new
        // line.
        visitor.builder().append(' ')
    }

    private fun visitLink(visitor: SpanVisitor, link: Link) {
        visitor.builder().append('[')
        visitor.visitChildren(link)
        visitor.builder().appendText("](").appendText(link.destination).append(')')
    }

    private fun repeat(char: Char, times: Int): String {
        val buffer = StringBuilder()
        // For times of 0 or less the range is empty and an empty string is returned.
        for (i in 1..times) {
            buffer.append(char)
        }
        return buffer.toString()
    }

}
