/*
 * Edit text that handles taps itself while unfocused. A tap on a ClickableSpan fires that span's
 * onClick directly; any other tap goes to a gesture detector that records the tap position and
 * posts a focus request. onSelectionChanged shares that recorded position, and when the selection
 * resets to 0 it uses it to put the cursor where the user actually tapped. The recorded
 * coordinates are consumed once and then cleared.
 */
package com.quadaro.meistertask.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.Layout
import android.text.Spanned
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import com.quadaro.meistertask.R

internal class MultilineTouchEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Fed only unfocused touches that miss every link. It stores the tap coordinates before focus
     * is requested, and the request is posted so it runs after the current touch handling.
     */
    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            lastTapX = e.x
            lastTapY = e.y
            post { requestFocus() }
            return super.onSingleTapUp(e)
        }
    })

    /**
     * Zero in either coordinate means no pending tap, and onSelectionChanged then leaves the
     * selection alone.
     */
    private var lastTapX = 0f
    private var lastTapY = 0f


    // If an user touched at the end of the text, onClick will not be called and the touch event will bubble up
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        // If the selection is reset because the touch event bubbles up we retrieve the preciously touched position and set the cursor
        if (selStart == 0 && selEnd == 0 && lastTapX > 0 && lastTapY > 0) {
            val tapX = lastTapX
            val tapY = lastTapY

            // Cleared before posting so that a later reset to 0 does not reapply an old tap.
            lastTapX = 0f
            lastTapY = 0f

            this.post {
                setSelection(getOffsetForPosition(tapX, tapY))
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val text: Spanned? = text
        // Focused fields skip this branch entirely and get standard EditText touch handling.
        if (!isFocused && event != null && text != null) {
            val layout: Layout = layout
            var x = event.x.toInt()
            var y = event.y.toInt()
            x -= totalPaddingLeft
            y -= totalPaddingTop
            x += scrollX
            y += scrollY
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())
            val links = text.getSpans(off, off, ClickableSpan::class.java)
            if (links.isEmpty()) {
                gestureDetector.onTouchEvent(event)
            } else {
                val offset = getOffsetForPosition(event.x, event.y)
                // Offsets 0 and text.length count as limits. With a 20-character text, a tap that
                // maps to 20 does not fire the link and falls through to super.
                val isAtLimit = offset == 0 || offset == text.length

                if (event.action == MotionEvent.ACTION_UP && !isAtLimit) {
                    // When several spans overlap the offset, only the first is clicked.
                    val link = links[0]
                    link.onClick(this)
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }
}
