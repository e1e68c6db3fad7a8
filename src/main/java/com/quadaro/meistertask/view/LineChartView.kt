/*
 * Draws lineChartModel as smoothed lines over a grid, with labels below. Each onDraw scans all
 * points for the largest x and y, then works out the pixel size and a scale factor for each axis.
 * It stores these in fields that drawGrid, drawLines, drawLabels and normalize read afterwards, so
 * those helpers rely on onDraw running first. Grid, lines and labels are painted in that order.
 */
package com.quadaro.meistertask.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Typeface
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import com.quadaro.meistertask.R
import com.quadaro.meistertask.util.UnitConverter
import kotlin.math.abs

class LineChartView(context: Context?, attrs: AttributeSet) : View(context, attrs) {

    private var mOffset = PointF(25f, 25f)
    /**
     * Band kept free under the plot for the labels, whose baseline sits on the canvas bottom.
     */
    private var mTextOffset = 34f
    private var mFactor = PointF(0f, 0f)
    private var mWidth: Int = 0
    private var mHeight: Int = 0
    var lineChartModel: LineChartModel? = null
        set(lineChartModel) {
            field = lineChartModel
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (canvas == null) {
            return
        }
        val max = max

        mWidth = (canvas.width - mOffset.x * 2).toInt()
        mHeight = (canvas.height - mOffset.y * 2 - mTextOffset).toInt()
        // Example: a 400 by 300 canvas gives mWidth 350 and mHeight 300 - 50 - 34 = 216; with
        // maxima (5, 8) the factor is (70, 27). The y maximum is raised to at least 1, so all-zero
        // y values still give a finite factor.
        mFactor = PointF(mWidth / max.first, mHeight / max.second.coerceAtLeast(1f))

        drawGrid(canvas)
        drawLines(canvas)
        drawLabels(canvas)
    }

    /**
     * Lines with fewer than two points are skipped. Because of the reversal, the first line in the
     * array is painted last and ends up on top.
     */
    private fun drawLines(canvas: Canvas) {
        // We have to reverse the lines for the correct drawing order
        lineChartModel?.lines?.reversed()?.filter { it.points.size > 1 }?.forEach { line ->
            drawLine(canvas, line)
        }
    }

    /**
     * Draws one vertical line per description, spaced by mWidth integer-divided by (count - 1),
     * and four horizontal lines at 0, 1/3, 2/3 and all of mHeight. For example, 5 descriptions and
     * an mWidth of 350 put the verticals 87 px apart.
     */
    private fun drawGrid(canvas: Canvas) {
        val chartData = lineChartModel ?: return
        val descriptions = chartData.descriptions

        val paint = Paint()
        paint.strokeWidth = UnitConverter.convertDpToPixel(1f, context)
        paint.style = Paint.Style.STROKE
        paint.color = ContextCompat.getColor(context, R.color.MT_chart_grid)

        // Vertical
        val vWidth = mWidth / (descriptions.size - 1).coerceAtLeast(1)

        (descriptions.indices).forEach { index ->
            val x = mOffset.x + vWidth * index
            canvas.drawLine(x, 0f, x, canvas.height.toFloat() - mTextOffset, paint)
        }

        // Horizontal
        val hHeight = mHeight / 3

        (0..3).forEach { i ->
            val y = mOffset.y + hHeight * i
            canvas.drawLine(0f, y, canvas.width.toFloat(), y, paint)
        }
    }

    private fun drawLabels(canvas: Canvas) {
        val chartData = lineChartModel ?: return
        val descriptions = chartData.descriptions

        val paint = Paint()
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = UnitConverter.convertSpToPixel(12f, context)
        paint.typeface = Typeface.createFromAsset(context.assets, "fonts/Roboto-Medium.ttf")
        paint.color = ContextCompat.getColor(context, R.color.MT_font_color_light)
        paint.isAntiAlias = true

        // Uses the same spacing as drawGrid, so each label is centred under its vertical grid
        // line.
        val xOffset = mWidth / (descriptions.size - 1).coerceAtLeast(1)

        descriptions.indices.forEach { index ->
            val text = descriptions[index]
            canvas.drawText(text, mOffset.x + index * xOffset, canvas.height.toFloat(), paint)
        }
    }

    private fun drawLine(canvas: Canvas, line: LineModel) {

        val linePaint = Paint()
        linePaint.isAntiAlias = true
        linePaint.strokeWidth = UnitConverter.convertDpToPixel(4f, context)
        linePaint.color = ContextCompat.getColor(context, line.color)
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeCap = Paint.Cap.ROUND
        linePaint.strokeJoin = Paint.Join.ROUND

        if (line.points.size < 2) {
            return // no line to display
        }
        val start = normalize(line.points.first())
        val path = Path()
        path.moveTo(start.x, start.y)

        // Two points give a straight segment. With more points, each pair is joined by two
        // quadratic curves that meet at the pair's midpoint.
        if (line.points.size == 2) {
            val endPoint = normalize(line.points.last())

            path.lineTo(endPoint.x, endPoint.y)
        } else {
            var prePrevious = start

            line.points.forEach { point ->
                val current = normalize(point)
                // Skips the first point, which is already the path origin. A later point that
                // normalises exactly onto start is skipped too, but it still becomes the previous
                // point.
                if (current != start) {
                    val previous = prePrevious

                    // controlPoint returns x halfway toward the given point and that point's own
                    // y, so the curve is flat at previous and at current. Example: previous (0,
                    // 100) and current (100, 0) give mid (50, 50), preCon (25, 100) and postCon
                    // (75, 0).
                    val mid = midPoint(previous, current)
                    val preCon = controlPoint(mid, previous)
                    val postCon = controlPoint(mid, current)

                    path.quadTo(preCon.x, preCon.y, mid.x, mid.y)
                    path.quadTo(postCon.x, postCon.y, current.x, current.y)
                }
                prePrevious = current
            }
        }

        canvas.drawPath(path, linePaint)
        path.reset()

        // TODO: This might have been draw already if the last value is the same for multiple lines. We probably want to check for this and prevent duplicates.
        // Draw Circle at end
        if (line.circleAtEnd) {
            // The end marker is a 5 dp disc in the line colour with a 3.5 dp white disc on top,
            // which leaves a 1.5 dp ring.
            val position = normalize(line.points.last())

            val circlePaint = Paint()
            circlePaint.isAntiAlias = true
            circlePaint.color = ContextCompat.getColor(context, line.color)
            canvas.drawCircle(position.x, position.y, UnitConverter.convertDpToPixel(5f, context), circlePaint)

            val circlePaint2 = Paint()
            circlePaint2.isAntiAlias = true
            circlePaint2.color = ContextCompat.getColor(context, R.color.MT_white)
            canvas.drawCircle(position.x, position.y, UnitConverter.convertDpToPixel(3.5f, context), circlePaint2)
        }
    }

    // returns max x and y for scaling
    private val max: Pair<Float, Float>
        get() {
            val lineChart = lineChartModel
            // Maxima start at zero, so negative values never lower them, and an empty model yields
            // (0, 0).
            var max = PointF()
            val lines = lineChart?.lines ?: arrayOf()
            lines.forEach { line ->
                line.points.map { point ->
                    if (point.x > max.x) {
                        max.x = point.x
                    }
                    if (point.y > max.y) {
                        max.y = point.y
                    }
                }
            }
            return Pair(max.x, max.y)
        }

    // normalizes to bounding box
    private fun normalize(p: PointF): PointF {
        // Flips y because canvas y grows downward: the value 0 maps to mHeight + mOffset.y and the
        // maximum maps to mOffset.y. With factor (70, 27), point (2, 4) maps to (165, 133).
        return PointF(
                p.x * mFactor.x + mOffset.x,
                mHeight - p.y * mFactor.y + mOffset.y)
    }

    private fun midPoint(p1: PointF, p2: PointF): PointF {
        return PointF((p1.x + p2.x) / 2, (p1.y + p2.y) / 2)
    }

    private fun controlPoint(p1: PointF, p2: PointF): PointF {
        val cp = midPoint(p1, p2)
        val diffY = abs(p2.y - cp.y)
        if (p1.y < p2.y) {
            cp.y += diffY
        } else if (p1.y > p2.y) {
            cp.y -= diffY
        }
        return cp
    }
}
