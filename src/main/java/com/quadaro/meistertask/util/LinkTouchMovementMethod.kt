package com.quadaro.meistertask.util

import android.graphics.RectF
import android.text.Selection
import android.text.Spannable
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.Patterns
import android.view.MotionEvent
import android.widget.EditText
import android.widget.TextView

/**
 * A [LinkMovementMethod] that selects the text of a touched link while it is pressed
 * and performs the link's click when the touch is released on the same link.
 */
class LinkTouchMovementMethod private constructor(): LinkMovementMethod() {


    /**
     * True while a link's text is selected; selectSpan and clearSelection check it, so each takes
     * effect only once until the other runs.
     */
    private var selectionActive: Boolean = false

    // Internal state
    private var pressedSpan: ClickableSpan? = null
    /**
     * Compared with the widget's hashCode to spot a different TextView; the first event from each
     * one sets its autoLinkMask to 0.
     */
    private var lastViewHash: Int = 0

    // Internal event runnables
    private var pendingClick: ClickRunnable? = null

    // Internal inter-method data
    private var clickSuppressed: Boolean = false

    /**
     * Reused on every touch so no RectF is allocated per event.
     */
    private val lineBounds = RectF()

    // Overrides


    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {

        // Indicates that a text view has been touched again
        // wipe any previous link characterization states
        if (lastViewHash != widget.hashCode()) {
            // Reset the hashcode - should only happen once per TextView
            lastViewHash = widget.hashCode()
            // Disable autolink just in case the listener was attached before this
            widget.autoLinkMask = 0
        }

        //Extract span from user touch task_event
        val touchedSpan = findClickableSpan(widget, buffer, event)

        // Have to save the first pressed span for comparison in Action MOVE and UP
        // since we wouldn't have onClick() for a longClick() event.
        if (event.action == MotionEvent.ACTION_DOWN) {
            // Captured only on ACTION_DOWN; MOVE and UP compare the current span against this one.
            pressedSpan = touchedSpan
        }
        // Boolean flag for whether we had a touched span on this task_event
        val isWellFormedTouch = pressedSpan != null


        // The result is true only while the gesture began on a link; CANCEL and other actions
        // always return false.
        when (event.action) {
            // short click
            MotionEvent.ACTION_DOWN -> {
                // It's not a well formed ACTION_DOWN task_event if we had no links here
                if (touchedSpan != null) {
                    selectSpan(widget, touchedSpan, buffer)
                }
            }
            // A click fires only when UP lands on the very span instance pressed on DOWN (identity
            // check), and not after a suppressed click.
            MotionEvent.ACTION_UP -> {

                // If it's not a good task_event, we don't care if we have a pressed span or not
                // but if it is, we need to manage our cached state and send call out.
                if (!clickSuppressed && isWellFormedTouch && touchedSpan === pressedSpan) {
                    // It's a valid up, so perform the link action
                    performClick(widget, touchedSpan)

                    // Also, don't allow a fall through task_event
                    hideSoftInput(widget)
                }
                // Runs after every UP, clicked or not, so the next gesture starts with no pressed
                // span and no selection.
                reset(widget)

            }

            // While moving, the selection follows the finger: it is kept on a link and dropped off
            // one.
            MotionEvent.ACTION_MOVE -> {
                // If the link changes, turn off the highlight on the older link (if any)
                if (touchedSpan !== pressedSpan) {
                    clearSelectionHighlight(widget)

                }
                if (!clickSuppressed) {
                    // If we can still click the link, highlight the currently pressed link
                    if (touchedSpan != null) {
                        selectSpan(widget, touchedSpan, buffer)
                    } else {
                        // The finger is off any link, so the selection is removed.
                        clearSelection(widget)
                    }
                }
            }

            // The gesture was cancelled, so reset the state
            MotionEvent.ACTION_CANCEL -> {
                reset(widget)
                // Returns false so a cancelled gesture is never reported as handled.
                return false
            }

            else -> return false
        }


        // If touch event is outside of our defined link locations, we don't need to do additional
        // review because we allow the framework to handle the case.
        return isWellFormedTouch
    }

    /**
     * A clickable span together with its URL or the text it covers.
     */
    private class ResolvedSpan(
        val span: ClickableSpan?,

        private val text: String) {

        companion object {

            fun resolve(textView: TextView, span: ClickableSpan?): ResolvedSpan {
                val s = textView.text as Spanned
                // A URLSpan yields its URL, and `!!` throws if that URL is null; any other span
                // yields the text it covers.
                val text = if (span is URLSpan) span.url!! else s.subSequence(s.getSpanStart(span), s.getSpanEnd(span)).toString()
                return ResolvedSpan(span, text)
            }
        }
    }

    private fun hideSoftInput(textView: TextView) {
        if (textView is EditText) {
            // Keeps a link tap from opening the keyboard; nothing here sets this back to true.
            textView.showSoftInputOnFocus = false
            textView.clearFocus()
        }
    }

    /**
     * Reset internal flags and interaction states.
     *
     *
     * Called on [MotionEvent.ACTION_UP] and [MotionEvent.ACTION_CANCEL].
     */
    private fun reset(textView: TextView) {
        clickSuppressed = false
        pressedSpan = null
        clearSelection(textView)
        clearSelectionHighlight(textView)
    }

    /**
     * Resolves the touched span and performs its click action.
     */
    private fun performClick(widget: TextView, clickableSpan: ClickableSpan?) {
        val resolvedSpan = ResolvedSpan.resolve(widget, clickableSpan)

        // If the span is null, nothing happens.
        resolvedSpan.span?.onClick(widget)


    }

    /**
     * Extract the tapped ClickableSpan inside the TextView if one exists using some arcane View
     * to Text space processing.
     *
     * @param textView View inspected
     * @param spannable Text within the View
     * @param event MotionEvent describing the user interaction
     * @return Tapped ClickableSpan or null
     */
    private fun findClickableSpan(textView: TextView, spannable: Spannable, event: MotionEvent): ClickableSpan? {
        // Converts view coordinates to layout coordinates by removing padding and adding scroll,
        // e.g. x 120, padding 16, scrollX 40 gives 144.
        var x = event.x.toInt()
        var y = event.y.toInt()

        x -= textView.totalPaddingLeft
        y -= textView.totalPaddingTop

        x += textView.scrollX
        y += textView.scrollY

        val layout = textView.layout
        val line = layout.getLineForVertical(y)
        val offset = layout.getOffsetForHorizontal(line, x.toFloat())

        // getOffsetForHorizontal snaps to the nearest character even past the line's end, so this
        // box keeps taps in empty space beside a short line from hitting a link.
        lineBounds.left = layout.getLineLeft(line)
        lineBounds.top = layout.getLineTop(line).toFloat()
        lineBounds.right = lineBounds.left + layout.getLineWidth(line)
        lineBounds.bottom = layout.getLineBottom(line).toFloat()

        // Only touches within the bounds of the touched line can hit a link.
        if (lineBounds.contains(x.toFloat(), y.toFloat())) {
            // Zero-width range: only spans covering this offset are returned, and the first one
            // wins.
            for (o in spannable.getSpans(offset, offset, ClickableSpan::class.java)) {
                if (o is ClickableSpan) {
                    return o
                }
            }
        }

        return null
    }

    /**
     * Selects the text of the touched link and removes background highlights.
     *
     * @param widget View
     * @param clickableSpan Touched link
     * @param buffer Spannable used on this view.
     */
    private fun selectSpan(widget: TextView, clickableSpan: ClickableSpan, buffer: Spannable) {
        // Ignored while a selection is already active.
        if (selectionActive) return
        selectionActive = true
        val start = buffer.getSpanStart(clickableSpan)
        val end = buffer.getSpanEnd(clickableSpan)

        clearHighlights(widget)
        Selection.setSelection(buffer, start, end)


    }

    /**
     * Called when the touched link changes or the state is reset; no extra highlight is kept.
     *
     * @param widget Currently interacted TextView
     */
    private fun clearSelectionHighlight(widget: TextView) {
    }

    private fun clearSelection(widget: TextView) {
        // Ignored when no selection is held.
        if (!selectionActive) return
        selectionActive = false
        val buffer = widget.text as Spannable

        Selection.removeSelection(buffer)
    }

    /*
     * Internal classes
     */

    private class ClickRunnable : Runnable {


        override fun run() {

        }
    }

    companion object {

        /**
         * True while a pressed link of [textView] is selected by this movement method.
         */
        fun hasSelection(textView: TextView): Boolean =
            (textView.movementMethod as? LinkTouchMovementMethod)?.selectionActive == true

        /**
         * Applies this movement method and Linkify to the TextView if its text contains links.
         *
         * @return true if any links were found.
         */
        fun linkifyIfContainsLinks(textView: TextView): Boolean {
            // `!!` throws if the text is null; blank text returns false before any pattern is run.
            val text = textView.text!!

            if (text.isBlank()) {
                return false
            }

            // Each pattern is searched separately; a match from any one of them is enough to
            // linkify.
            val web = Patterns.WEB_URL.matcher(text).find()
            val email = Patterns.EMAIL_ADDRESS.matcher(text).find()
            val domainName = Patterns.DOMAIN_NAME.matcher(text).find()

            if (web || email || domainName) {
                // Each TextView gets its own instance, since the instance holds per-gesture state.
                applyLinkify(Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES, createMovementMethod(), textView)
                clearHighlights(textView)
                return true
            }

            return false
        }



        fun createMovementMethod(): LinkTouchMovementMethod {
            // The constructor is private, so instances come only from here.
            return LinkTouchMovementMethod()
        }



        private fun clearHighlights(textView: TextView) {
            val buffer = textView.text as Spannable
            // Removes every BackgroundColorSpan across the whole text, then any selection.
            val existingSpans = buffer.getSpans(0, buffer.length, BackgroundColorSpan::class.java)
            for (span in existingSpans) {
                buffer.removeSpan(span)
            }
            Selection.removeSelection(buffer)
        }

        private fun applyLinkify(linkifyMask: Int, movementMethod: LinkTouchMovementMethod, textView: TextView) {
            // Set before addLinks so Linkify keeps this method instead of installing its own
            // LinkMovementMethod.
            textView.movementMethod = movementMethod
            // Add the style
            if (linkifyMask != -2) {
                Linkify.addLinks(textView, linkifyMask)
            }
        }
    }
}
