package com.quadaro.meistertask.view

import android.content.Context
import android.text.Spannable
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.text.getSpans
import com.quadaro.meistertask.ColorResources
import com.quadaro.meistertask.DimenResources
import com.quadaro.meistertask.ViewIds
import com.quadaro.meistertask.util.FontUtils
import com.quadaro.meistertask.util.SpanClickMovementMethod
import com.quadaro.shared.util.extensions.linkifyText
import span.AttachmentSpan

/**
 * View showing a comment and an optional quote
 */
class CommentView(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    /**
     * The comment as a whole responds to long clicks, not only its text views.
     */
    init {
        isLongClickable = true
    }

    /**
     * Saves quote text as CharSequence
     */
    private var quote: CharSequence? = null

    /**
     * Lazy holder for comment text view
     */
    private val commentTextLazy by lazy { createCommentTextView() }

    private val commentTextView: TextView
        get() = commentTextLazy

    /**
     * Holder for text view containing name of quoted person
     */
    private var quotePersonView: TextView? = null

    /**
     * Quote text view instance
     */
    private val quoteTextLazy by lazy { createQuoteTextView() }

    private val quoteTextView: TextView
        get() = quoteTextLazy

    /**
     * Listener that is saved in [setOnLongClickListener] function.
     * This listener should be set to all touchable views.
     */
    private var longClickListener: OnLongClickListener? = null

    /**
     * Creates quote text view
     *
     * @return Quote text view
     */
    private fun createQuoteTextView(): TextView {
        // This view is kept only through quotePersonView, not through the return value.
        TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(0, resources.getDimensionPixelSize(DimenResources.verticalSpacing), 0, 0)
            id = ViewIds.quotePersonText
            quotePersonView = this
        }

        val container = LinearLayout(context).apply {
            layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins(0, resources.getDimensionPixelSize(DimenResources.strokeWidth), 0, 0)
            }
            orientation = LinearLayout.HORIZONTAL
            id = ViewIds.quoteContainer
            // Takes the listener known at creation time. Later changes reach it through
            // applyLongClickListener.
            setOnLongClickListener(longClickListener)
            isLongClickable = true
            isClickable = true
        }

        val divider = View(context).apply {
            layoutParams = LinearLayout.LayoutParams(resources.getDimensionPixelSize(DimenResources.strokeWidth), ViewGroup.LayoutParams.MATCH_PARENT).apply {
                setMargins(0, resources.getDimensionPixelSize(DimenResources.itemMargin), 0, 0)
            }
            setBackgroundColor(ContextCompat.getColor(context, ColorResources.quoteDividerColor))
        }

        val personTextView = TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                marginStart = resources.getDimensionPixelSize(DimenResources.quoteTextMarginStart)
            }
            id = ViewIds.quoteText
            includeFontPadding = false
            setTextColor(ContextCompat.getColor(context, ColorResources.quoteTextColor))
            movementMethod = SpanClickMovementMethod.getInstance()
            linkifyText(text, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)
            typeface = FontUtils.provideTypeface()
            setOnLongClickListener(longClickListener)
        }

        container.addView(divider)
        container.addView(personTextView)

        // Person view and container are added directly to this layout, while the quote text lives
        // inside the container.
        addView(quotePersonView)
        addView(container)

        // clone copies the constraints of all current children, and applyTo writes them back with
        // the quote rows placed below the comment text.
        ConstraintSet().apply {
            clone(this@CommentView)
            connect(ViewIds.quotePersonText, ConstraintSet.TOP, ViewIds.commentText, ConstraintSet.BOTTOM)
            connect(ViewIds.commentText, ConstraintSet.BOTTOM, ViewIds.quotePersonText, ConstraintSet.TOP)
            connect(ViewIds.quoteContainer, ConstraintSet.TOP, ViewIds.quotePersonText, ConstraintSet.BOTTOM)
            applyTo(this@CommentView)
        }

        return personTextView
    }

    /**
     * Creates comment text view
     *
     * @return Comment text view
     */
    private fun createCommentTextView(): TextView {
        val textView = TextView(context).apply {
            layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            id = ViewIds.commentText
            movementMethod = SpanClickMovementMethod.getInstance()
            typeface = FontUtils.provideTypeface()
            linkifyText(text, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)
            setOnLongClickListener(longClickListener)
        }

        addView(textView)

        ConstraintSet().apply {
            clone(this@CommentView)
            // Pins the comment text to the top of this layout.
            connect(textView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            applyTo(this@CommentView)
        }

        return textView
    }

    /**
     * Setter for quote text
     *
     * @param quoteText Quote text as CharSequence
     * @param quotePersonText Name of person quote is associated with
     */
    fun setQuote(quoteText: CharSequence?, quotePersonText: CharSequence) {
        // A null quote leaves any earlier quote in place and does not create the quote views.
        if (quoteText != null) {
            quote = quoteText
            quoteTextView.linkifyText(quoteText, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)
            quotePersonView?.text = quotePersonText
        }
    }

    /**
     * Reading this creates the comment text view if it does not exist yet.
     */
    val commentText: CharSequence
        get() = commentTextView.text

    /**
     * Setter for comment text
     *
     * @param commentText comment text as CharSequence
     */
    fun setComment(commentText: CharSequence?) {
        commentTextView.linkifyText(commentText, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)
    }

    fun setCommentTextViewAttrs(block: TextView.() -> Unit) {
        block(commentTextView)
    }

    /**
     * Sets on attachment preview tag click listener for comment and quote text
     *
     * @param onClickListener OnClickListener to be associated with comment and quote text
     */
    fun setOnAttachmentPreviewTagClick(onClickListener: View.OnClickListener) {
        commentTextView.setOnClickListener(onClickListener)
        // This is null when the stored quote is not Spannable, so only a spanned quote with an
        // AttachmentSpan gets the click listener.
        val hasAttachmentSpans = (quote as? Spannable)?.getSpans<AttachmentSpan>(0, (quote as? Spannable)?.length ?: 0)?.isNotEmpty()
        if (quote != null && hasAttachmentSpans == true) {
            quoteTextView.setOnClickListener(onClickListener)
        }
    }

    /**
     * Saves and applies on long click listener to all touchable parts of comment
     *
     * @param listener Long click listener that will be applied to all touchable parts of comment
     */
    override fun setOnLongClickListener(listener: OnLongClickListener?) {
        // Stored first so that views created later take the same listener.
        longClickListener = listener
        applyLongClickListener()
        super.setOnLongClickListener(listener)
    }

    /**
     * Sets [longClickListener] to all touchable parts of comment
     */
    private fun applyLongClickListener() {
        // This access also creates the comment text view if it is still missing.
        commentTextView.setOnLongClickListener(longClickListener)

        // findViewById returns null until the quote views exist, so these steps do nothing before
        // then.
        findViewById<View>(ViewIds.quoteText)?.apply {
            setOnLongClickListener(longClickListener)
        }

        findViewById<View>(ViewIds.quoteContainer)?.apply {
            setOnLongClickListener(longClickListener)
        }
    }
}
