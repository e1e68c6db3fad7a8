package com.quadaro.shared.util.extensions

import android.text.SpannableString
import android.text.Spanned
import android.text.style.URLSpan
import android.text.util.Linkify
import android.widget.TextView

fun TextView.lineCountAlternative(): Int {
    // Before a layout exists, maxLines stands in as the count.
    val layout = layout ?: return maxLines
    val topOfFirstVisibleLine = layout.getLineForVertical(scrollY)
    val bottomOfLastVisibleLine = layout.getLineForVertical(scrollY + height)
    return bottomOfLastVisibleLine - topOfFirstVisibleLine + 1
}

/**
 * Linkify text without clearing existing links.
 *
 *
 * To make sure the existing Spans are not lost, we can simply re-add them. We first obtain all old links from the
 * annotation and create a SpannableString. We can then use the linkify method and afterwards apply the old links
 * and set the resulting Spannable as text on the TextView.
 */
fun TextView?.linkifyText(text: CharSequence?, linkifyMask: Int) {
    if (this != null && text != null) {

        // No Annotations found, we can directly set
        if (text !is Spanned) {
            this.text = text
            // Plain text: links are added directly on the TextView's own text.
            Linkify.addLinks(this, linkifyMask)
            return
        }

        // Annotations must be applied again
        val spannedText = text
        val oldSpans = spannedText.getSpans(0, spannedText.length, URLSpan::class.java)
        val newSpannable = SpannableString(text)

        Linkify.addLinks(newSpannable, linkifyMask)

        // Old URLSpans are re-applied at their original positions after Linkify, so Linkify cannot
        // drop them.
        for (span in oldSpans) {
            val end = spannedText.getSpanEnd(span)
            newSpannable.setSpan(span, spannedText.getSpanStart(span), end, 0)
        }
        this.text = newSpannable // Make the resulting Spannable available to the TextView
    }
}
