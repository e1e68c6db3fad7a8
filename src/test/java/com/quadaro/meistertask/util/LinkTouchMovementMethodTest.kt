/*
 * Checks that touching a link in linkified text selects that link's span and that the movement
 * method then reports a selection. The test linkifies a fixed text, measures and lays out the view
 * so that it has a text layout, and finds a pixel on the first line that the layout maps into the
 * link. It then sends only an ACTION_DOWN there, with no ACTION_UP, so the press is still held
 * when the selection is read.
 */
package com.quadaro.meistertask.util

import android.text.Selection
import android.text.Spannable
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A finger pressed on a link in a linkified text selects the link while it stays down. */
@RunWith(RobolectricTestRunner::class)
class LinkTouchMovementMethodTest {

    @Test
    fun aPressedLinkIsShownSelected() {
        val view = TextView(ApplicationProvider.getApplicationContext())
        // The 1080 by 200 size matches the exact measure specs below, so the line is laid out at
        // the same width the touch point is computed against.
        view.layoutParams = ViewGroup.LayoutParams(1080, 200)
        view.text = "example.com is open"
        // Linkifying has to report true here, or the span lookup below would have nothing to find.
        assertTrue(LinkTouchMovementMethod.linkifyIfContainsLinks(view))
        // Until the view is measured and laid out, view.layout is null and offsets cannot be
        // mapped to pixels.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 200)
        val text = view.text as Spannable
        // single() fails the test unless exactly one URLSpan was created.
        val link = text.getSpans(0, text.length, URLSpan::class.java).single()
        val start = text.getSpanStart(link)
        val end = text.getSpanEnd(link)
        // A point of the line that the view's layout maps into the link
        val x = view.totalPaddingLeft + (0..view.layout.getLineWidth(0).toInt()).map { it.toFloat() }.first { view.layout.getOffsetForHorizontal(0, it) in start until end }
        val y = view.totalPaddingTop + (view.layout.getLineTop(0) + view.layout.getLineBottom(0)) / 2f

        view.movementMethod.onTouchEvent(view, text, MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, x, y, 0))

        // The selection has to cover exactly the link's span.
        assertEquals(listOf(start, end), listOf(Selection.getSelectionStart(text), Selection.getSelectionEnd(text)))
        assertTrue(LinkTouchMovementMethod.hasSelection(view))
    }
}
