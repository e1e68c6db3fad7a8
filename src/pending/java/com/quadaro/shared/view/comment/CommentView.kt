/*
 * Builds a comment bubble in code. A comment TextView is pinned to the top. When a quote is first
 * used, a name line and a row are added below it, and the row holds a colored vertical bar and the
 * quote text. Each child is created lazily on first access, added to this ConstraintLayout and
 * chained with a cloned ConstraintSet. A long-click listener is stored so it can be applied to
 * children that exist now and copied onto children built later. setQuote must run before
 * setOnAttachmentPreviewTagClick for the quote text to get the click listener.
 */
package com.quadaro.shared.view.comment

import android.content.Context
import android.text.Spannable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.quadaro.shared.ColorResources
import com.quadaro.shared.DimensionResources
import com.quadaro.shared.RelationIds
import com.quadaro.shared.util.extensions.setTextWithTags
import com.quadaro.sharedUi.utils.FontUtils
import com.quadaro.sharedUi.utils.TextMovementMethod
import spans.AttachmentPreviewTagSpan

class CommentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Kept as Lazy so each child view is built and added only on first use. The quote block is
     * built only once a non-null quote has been given.
     */
    private val commentTextLazy: Lazy<TextView> = lazy { createCommentTextView() }
    private val quoteTextLazy: Lazy<TextView> = lazy { createQuoteTextView() }
    /**
     * Set as a side effect while the quote block is built, and null until then.
     */
    private var quotePersonView: TextView? = null

    private val commentTextView by commentTextLazy
    private val quoteTextView by quoteTextLazy

    /**
     * Holds the last non-null quote. It decides whether the quote text also gets the attachment
     * click listener.
     */
    private var quote: CharSequence? = null
    /**
     * Stored so that views created after setOnLongClickListener receive the same listener.
     */
    private var longClickListener: OnLongClickListener? = null

    init {
        isLongClickable = true
    }

    private fun createQuoteTextView(): TextView {
        TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                MATCH_PARENT,
                WRAP_CONTENT
            ).apply {
                // Resolves to the name TextView's own setPadding, because LayoutParams has none,
                // so it gives that view top padding only.
                setPadding(0, resources.getDimensionPixelSize(DimensionResources.quotePersonPadding), 0, 0)
            }
            id = RelationIds.quotePerson
            quotePersonView = this
        }
        val row = LinearLayout(context).apply {
            this.layoutParams =
                ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply { setMargins(0, resources.getDimensionPixelSize(
                    DimensionResources.quoteSpacing), 0, 0) }
            orientation = LinearLayout.HORIZONTAL
            id = RelationIds.quoteContainer
            // Copies the listener stored at build time. Later changes reach this row through
            // applyLongClickListeners.
            setOnLongClickListener(longClickListener)
            isLongClickable = true
            isClickable = true
        }
        val verticalLineView = View(context).apply {
            layoutParams = LinearLayout.LayoutParams(resources.getDimensionPixelSize(DimensionResources.quoteSpacing),
                MATCH_PARENT).apply {
                setMargins(0, resources.getDimensionPixelSize(DimensionResources.quoteLineTopMargin), 0, 0)
            }
            setBackgroundColor(ContextCompat.getColor(this.context, ColorResources.quoteLineColor))
        }
        return TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                MATCH_PARENT,
                WRAP_CONTENT
            ).apply { marginStart = resources.getDimensionPixelSize(DimensionResources.quoteTextMarginStart) }
            id = RelationIds.quoteText
            includeFontPadding = false
            setTextColor(ContextCompat.getColor(this.context, ColorResources.quoteTextColor))
            movementMethod = TextMovementMethod.getInstance()
            setTextWithTags(text, 3)
            typeface = FontUtils.getTypeface()
            setOnLongClickListener(longClickListener)
            row.addView(verticalLineView)
            row.addView(this)
            // These addView calls run on CommentView itself, since TextView has no addView. The
            // name view and the row become direct children, so the ConstraintSet can constrain
            // them.
            quotePersonView?.let { addView(it) }
            addView(row)
            // Chains the blocks vertically: the name goes below the comment text, the comment
            // bottom is tied to the name top, and the quote row goes below the name. The ids must
            // match the views added above, or the connections have nothing to attach to.
            ConstraintSet().apply {
                clone(this@CommentView)
                connect(RelationIds.quotePerson, ConstraintSet.TOP, RelationIds.commentText, ConstraintSet.BOTTOM)
                connect(RelationIds.commentText, ConstraintSet.BOTTOM, RelationIds.quotePerson, ConstraintSet.TOP)
                connect(RelationIds.quoteContainer, ConstraintSet.TOP, RelationIds.quotePerson, ConstraintSet.BOTTOM)
                applyTo(this@CommentView)
            }
        }
    }

    private fun createCommentTextView(): TextView {
        return TextView(context).apply textView@{
            layoutParams = ConstraintLayout.LayoutParams(
                MATCH_PARENT,
                WRAP_CONTENT
            )
            id = RelationIds.commentText
            movementMethod = TextMovementMethod.getInstance()
            typeface = FontUtils.getTypeface()
            setTextWithTags(text, 3)
            setOnLongClickListener(longClickListener)
            // Added before the clone so the ConstraintSet includes this view when it pins the
            // view's top to the parent.
            addView(this)
            ConstraintSet().apply {
                clone(this@CommentView)
                connect(this@textView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                applyTo(this@CommentView)
            }
        }
    }

    private fun applyLongClickListeners() {
        // Reading commentTextView here builds it if needed. The quote views are looked up by id
        // and skipped while they do not exist yet.
        commentTextView.setOnLongClickListener(longClickListener)
        findViewById<View>(RelationIds.quoteText)?.setOnLongClickListener(longClickListener)
        findViewById<View>(RelationIds.quoteContainer)?.setOnLongClickListener(longClickListener)
    }

    fun setQuote(
      quote: CharSequence?, quotePersonText: CharSequence,
    ) {
        // A null quote is ignored, so any previous quote text and name stay as they were.
        if (quote != null) {
            this.quote = quote
            // Reading quoteTextView first builds the quote block, which also sets quotePersonView,
            // so the name assignment below finds a view.
            quoteTextView.setTextWithTags(quote, 3)
            quotePersonView?.text = quotePersonText
        }
    }

    fun getCommentText() = commentTextView.text

    fun setComment(comment: CharSequence?) {
        commentTextView.setTextWithTags(comment, 3)
    }

    /**
     * Runs the block with the comment TextView as receiver, building that view first if needed.
     */
    fun setCommentTextViewAttrs(block: TextView.() -> Unit) {
        block(commentTextView)
    }

    fun setOnAttachmentPreviewTagClick(listener: OnClickListener) {
        commentTextView.setOnClickListener(listener)
        // True only when quote is a Spannable holding at least one AttachmentPreviewTagSpan, and
        // false for a plain String. Example: a quote with one such span returns an array of size
        // 1, so hasSpans is true.
        val hasSpans = (quote as? Spannable)?.getSpans(0, (quote as? Spannable)?.length
            ?: 0, AttachmentPreviewTagSpan::class.java)
            ?.isNullOrEmpty()
            ?.not()
            ?: false
        // Depends on setQuote having run earlier. A quote set afterwards does not receive this
        // listener.
        if (quote != null && hasSpans) {
            quoteTextView.setOnClickListener(listener)
        }
    }

    /**
     * Stores the listener before calling super, so existing children, later-built children and the
     * container all share it.
     */
    override fun setOnLongClickListener(l: OnLongClickListener?) {
        longClickListener = l
        applyLongClickListeners()
        super.setOnLongClickListener(l)
    }
}
