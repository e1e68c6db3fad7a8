/*
 * Draws a text range as a rounded pill with a tinted icon and bold text, shortening the text with
 * "..." when it is too wide for the canvas. getSize reports the width and may first shrink the
 * icon to the text height. draw then paints the background, icon and text. chooseHeight deepens
 * the line so the icon fits. The icon bitmap is shared mutable state across these callbacks,
 * because getSize can replace it with a scaled copy that the later calls use.
 */
package span

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.text.style.LineHeightSpan
import android.text.style.ReplacementSpan

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

import com.quadaro.meistertask.ColorResources
import com.quadaro.meistertask.DimenResources
import com.quadaro.meistertask.DrawableResources
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.util.FontUtils

/**
 * Without explicit assets, the colours, padding and icon come from app resources through
 * Meistertask.appContext, so that context must exist before construction.
 */
class AttachmentSpan(
    resAssets: AttachmentAssets? = null,
    iconRes: Int = DrawableResources.attachmentIcon
) : ReplacementSpan(), LeadingMarginSpan, LineHeightSpan {

    private val assets: AttachmentAssets
    /**
     * Null when there is no icon drawable; otherwise it can be swapped for a smaller copy in
     * getSize.
     */
    private var bitmap: Bitmap?

    private val padding: Int

    init {
        assets = resAssets ?: AttachmentAssets(
            backgroundColor = ContextCompat.getColor(Meistertask.appContext, ColorResources.attachmentBackground),
            textColor = ContextCompat.getColor(Meistertask.appContext, ColorResources.attachmentText),
            attachmentIcon = ContextCompat.getDrawable(Meistertask.appContext, iconRes),
            padding = Meistertask.appContext.resources.getDimensionPixelSize(DimenResources.attachmentPadding),
            font = FontUtils.getBoldTypeface()
        )

        padding = assets.padding
        bitmap = assets.attachmentIcon?.let {
            // The tint is applied before conversion, so the bitmap is drawn in the text colour.
            it.setTintList(ColorStateList.valueOf(assets.textColor))
            it.toBitmap()
        }
    }

    /**
     * Returns an ellipsized string, or null when the text fits or cannot be shortened. Each pass
     * removes one more character counting back from the last index, then measures what remains
     * without the "...".
     */
    private fun ellipsize(canvas: Canvas, text: CharSequence, calculatedTextWidth: Float, paint: Paint): String? {
        // Width left for text is the canvas width minus the icon and padding on both sides, e.g.
        // 300 − 40 − 2×8 = 244.
        val availableTextSpace = canvas.width - (bitmap?.width ?: 0) - padding * 2

        // If the string is too long to fit in the space remaining after the bitmap, ellipsize it.
        if (calculatedTextWidth > availableTextSpace) {
            // This is the length of the ellipsis, start with the 3 for "...", but grow as needed.
            var ellipsisLength = 3
            var measuredText = paint.measureText("$text" + "...")
            // We don't want to choke, so loop fairly conservatively.
            val cutoff = text.lastIndex
            // TODO: Make this exit in a less stupid way
            while (measuredText > availableTextSpace && cutoff <= text.length) {
                // The first pass keeps length minus four characters, because cutoff is already the
                // last index.
                val shortenedCutoff = cutoff - ellipsisLength
                // If we try to truncate with a length we cannot handle, escape the function.
                try {
                    val subText = text.subSequence(0, shortenedCutoff)
                    measuredText = paint.measureText(subText.toString())
                    ellipsisLength++
                } catch (exception: Exception) {
                    // Once the end index goes negative, subSequence throws and the text is drawn
                    // as it is.
                    return null
                }
            }
            // For reasons I don't understand, we need to add two to the ellipsis length for a nice
            // result.
            val trimLength = if (ellipsisLength + 2 <= cutoff) ellipsisLength + 2 else ellipsisLength
            // Example: for 20 characters (cutoff 19), if 12 characters first fit when
            // ellipsisLength is 7, it becomes 8, trimLength is 10, and the result is the first 9
            // characters plus "...".
            return "${text.subSequence(0, cutoff - trimLength)}..."
        }
        return null
    }

    override fun chooseHeight(
        text: CharSequence?,
        start: Int,
        end: Int,
        spanstartv: Int,
        lineHeight: Int,
        fm: Paint.FontMetricsInt?
    ) {
        // Only the line holding the span's end is adjusted, and the text must be a Spanned for the
        // cast. Example: an icon 60 tall, lineHeight 10, descent 8, ascent −30 and spanstartv 0
        // give textHeight 48, so descent grows by 12 to 20.
        if (end == (text as Spanned).getSpanEnd(this) && fm != null) {
            val attachmentHeight = bitmap?.height ?: 0
            val textHeight = lineHeight + fm.descent - fm.ascent - spanstartv

            val diff1 = attachmentHeight - textHeight
            if (diff1 > 0) fm.descent += diff1

            val diff2 = attachmentHeight - (lineHeight + fm.bottom - fm.top - spanstartv)
            if (diff2 > 0) fm.bottom += diff2
        }
    }

    /**
     * The bold font is set before measuring, so widths match those from getSize.
     */
    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        paint.typeface = assets.font
        val substring = text.subSequence(start, end).toString()
        var textWidth = paint.measureText(substring)
        var bitmapWidth = bitmap?.width ?: 0

        // And now see if we need to count if we have to ellipsize the text.
        val ellipsizedString = ellipsize(canvas, substring, textWidth, paint)
        if (ellipsizedString != null) {
            textWidth = paint.measureText(ellipsizedString)
        }

        // The pill starts 5px right of x and covers the icon, the text and one padding, from line
        // top to bottom, with a corner radius of twice the padding.
        val rectangle = RectF(x + 5, top.toFloat(), x + textWidth + bitmapWidth + padding + 5f, bottom.toFloat())
        paint.color = assets.backgroundColor
        canvas.drawRoundRect(rectangle, padding * 2f, padding * 2f, paint)

        paint.color = assets.textColor
        bitmap?.let {
            // The icon sits at the pill's left edge, aligned with the line top.
            canvas.drawBitmap(it, x + 5, top.toFloat(), paint)
        }

        if (ellipsizedString != null) {
            // The text starts one icon width after x, on the baseline y.
            canvas.drawText(ellipsizedString, 0, ellipsizedString.length, x + bitmapWidth, y.toFloat(), paint)
        } else {
            canvas.drawText(text, start, end, x + bitmapWidth, y.toFloat(), paint)
        }
    }

    override fun drawLeadingMargin(
        c: Canvas,
        p: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        // There is not much to implement here
    }

    /**
     * No margin is reserved, so the span affects only its own run.
     */
    override fun getLeadingMargin(first: Boolean): Int = 0

    /**
     * When metrics are given and the icon is at least descent minus ascent tall, the icon is
     * replaced by a square of that height; e.g. a 64px icon with ascent −30 and descent 8 becomes
     * 38×38. The width returned is the icon width plus two paddings plus the bold text width,
     * truncated to Int.
     */
    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        if (fm != null) {
            bitmap?.let { currentBitmap ->
                val attachmentHeight = currentBitmap.height
                val textHeight = fm.descent - fm.ascent

                // resize if needed
                if (attachmentHeight >= textHeight) {
                    // The scaled copy replaces the field, so draw and chooseHeight use the smaller
                    // size.
                    bitmap = Bitmap.createScaledBitmap(currentBitmap, textHeight, textHeight, true)
                }
            }
        }

        val bitmapWidth = bitmap?.width ?: 0
        paint.typeface = assets.font
        return (bitmapWidth + padding + paint.measureText(text.subSequence(start, end).toString()) + padding).toInt()
    }


    /**
     * Bundles the colours, optional icon, padding in pixels and typeface; passing one skips the
     * resource lookups.
     */
    class AttachmentAssets (
        val backgroundColor: Int,
        val textColor: Int,
        val attachmentIcon: Drawable?,
        val padding: Int,
        val font: Typeface,
    )
}
