/*
 * Draws a line chart with a fixed grid, labels along the bottom, and each data line as a smoothed
 * path scaled so the largest x and y values fill the plot area. setLineChartModel stores the data,
 * finds the maxima once and invalidates. onDraw then works out the plot size and scale from the
 * canvas and draws the grid, lines and labels in that order, so lines sit over the grid. The
 * helpers share plotWidth, plotHeight and scale, which hold valid values only after onDraw has set
 * them. Data y is flipped, so larger values are drawn higher.
 */
package com.quadaro.meistertask.features.task.timetracking.ui.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat

import com.quadaro.meistertask.ColorResources
import com.quadaro.meistertask.util.UnitConverter

import kotlin.math.abs
import kotlin.math.max

import linechart.ChartData
import linechart.ChartLine

/**
 * A [View] that can draw several lines onto a common dataset.
 */
class LineChartView(
    context: Context?,
    attrs: AttributeSet
) : View(context, attrs) {

    private var chartModel: ChartData? = null

    private var plotWidth: Int = 0
    private var plotHeight: Int = 0
    private val padding = PointF(25f, 25f)
    /**
     * Space kept below the plot for the labels, which are drawn on the canvas bottom edge.
     */
    private val bottomInset: Float = 34f
    /**
     * Pixels per data unit on each axis, set in onDraw from maxValues and the plot size.
     */
    private var scale = PointF(0f, 0f)
    /**
     * Largest x and largest y over every point of every line, recomputed only when the model is
     * set.
     */
    private var maxValues: Pair<Float, Float> = 0f to 0f

    private val gridPaint: Paint = Paint()
    private val labelPaint: Paint = Paint()
    private val linePaint: Paint = Paint()
    private val endPointPaint: Paint = Paint()
    private val endPointInnerPaint: Paint = Paint()

    init {
        gridPaint.strokeWidth = UnitConverter.convertDpToPixel(1f, context)
        gridPaint.style = Paint.Style.STROKE
        // With a null context the colour falls back to 0, as do the other colours below.
        gridPaint.color = context?.let { ContextCompat.getColor(it, ColorResources.colorSmallC) } ?: 0

        labelPaint.textAlign = Paint.Align.CENTER
        labelPaint.textSize = UnitConverter.convertSpToPixel(10f, context)
        labelPaint.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        labelPaint.color = context?.let { ContextCompat.getColor(it, ColorResources.colorSmallJ) } ?: 0
        labelPaint.isAntiAlias = true

        linePaint.isAntiAlias = true
        linePaint.strokeWidth = UnitConverter.convertDpToPixel(4f, context).toFloat()
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeCap = Paint.Cap.ROUND
        linePaint.strokeJoin = Paint.Join.ROUND

        endPointPaint.isAntiAlias = true
        endPointInnerPaint.isAntiAlias = true
        endPointInnerPaint.color = context?.let { ContextCompat.getColor(it, ColorResources.colorSmallW) } ?: 0
    }

    /**
     * calculates control points between two points
     * used for drawing quadratic curves
     */
    private fun controlPoint(
        first: PointF,
        second: PointF
    ): PointF {
        // The control point keeps the midpoint's x and ends up with second's y in every branch,
        // because diff is half the y gap: first (0,0) and second (10,20) give (5,20).
        val cp = midpoint(first, second)
        val diff = abs(second.y - cp.y)
        if (first.y < second.y) cp.y += diff
        else if (first.y > second.y) cp.y -= diff
        return cp
    }

    private fun drawGrid(
        canvas: Canvas
    ) {
        chartModel?.let {
            it.labels()?.let { labels ->
                val horizontalSpace: Int = plotWidth / max(1, labels.size - 1)
                for ((index, _) in labels.withIndex()) {
                    val x = padding.x + index * horizontalSpace

                    canvas.drawLine(x, 0f, x, canvas.height - bottomInset, gridPaint)
                }

                val verticalSpace: Int = plotHeight / 3 // <-- 3 is actually 4-1 which is numberOfGrids-1; (y-lines in total)
                // Four horizontal lines from the top of the plot down to padding.y + plotHeight,
                // which is where mapPoint places y = 0.
                for (y in 0..3) {
                    val y1 = padding.y + y * verticalSpace
                    canvas.drawLine(0f, y1, canvas.width.toFloat(), y1, gridPaint)
                }
            }
        }
    }

    private fun drawLabels(
        canvas: Canvas
    ) {
        chartModel?.let {
            it.labels()?.let { labels ->
                val horizontalSpace: Int = plotWidth / max(1, labels.size - 1)
                for (i in labels.indices) {
                    // Labels are centred on the matching grid line, with their baseline on the
                    // canvas bottom inside bottomInset.
                    canvas.drawText(labels[i], padding.x + i * horizontalSpace, canvas.height.toFloat(), labelPaint)
                }
            }
        }
    }

    private fun drawChartLine(
        canvas: Canvas,
        line: ChartLine
    ) {
        linePaint.color = line.color()
        if (line.points().size < 2) return

        val startPoint = mapPoint(line.points().first())
        val path = Path()
        path.moveTo(startPoint.x, startPoint.y)

        // Two points are joined with a straight segment, while longer lines are smoothed.
        if (line.points().size == 2) {
            val end = mapPoint(line.points().last())
            path.lineTo(end.x, end.y)
        } else {
            var previous = startPoint
            // The loop begins with the first point itself, so its first pass is skipped by the
            // start-point check below.
            for (point in line.points()) {
                val end = mapPoint(point)

                // points that land on the start point are not connected
                if (end != startPoint) {
                    val mid = midpoint(previous, end)

                    // Each segment is split at its midpoint into two quadratic curves whose
                    // control points share the y of the adjacent data point, so the curve meets
                    // each point flat.
                    val cp1 = controlPoint(mid, previous)
                    val cp2 = controlPoint(mid, end)

                    path.quadTo(cp1.x, cp1.y, mid.x, mid.y)
                    path.quadTo(cp2.x, cp2.y, end.x, end.y)
                }
                // Updated even for skipped points, so the next curve starts from them.
                previous = end
            }
        }

        canvas.drawPath(path, linePaint)
        // -> we don't added a close line -> resets all point in path
        path.reset()

        // The end marker is a 5 dp circle in the line colour with a 3.5 dp inner circle on top,
        // giving a ring.
        if (line.showEndPoint()) {
            val point: PointF = mapPoint(line.points().last())
            endPointPaint.color = line.color()
            canvas.drawCircle(point.x, point.y, UnitConverter.convertDpToPixel(5f, context).toFloat(), endPointPaint)
            canvas.drawCircle(point.x, point.y, UnitConverter.convertDpToPixel(3.5f, context).toFloat(), endPointInnerPaint)
        }
    }

    private fun drawAllLines(canvas: Canvas) {
        val lines = chartModel?.lines()?.toList() ?: emptyList()

        for (line in lines) {
            // Lines with fewer than two points are skipped here, and drawChartLine also returns
            // early for them.
            if (line.points().size > 1) {
                drawChartLine(canvas, line)
            }
        }
    }

    private fun midpoint(
        first: PointF,
        second: PointF
    ): PointF {
        return PointF((first.x + second.x) / 2, (first.y + second.y) / 2)
    }

    private fun mapPoint(
        point: PointF
    ): PointF {
        val scaleX = scale.x
        val scaleY = scale.y

        val x = padding.x + (point.x * scaleX)
        // For example, plotHeight 200, padding 25, scaleY 2 and y = 50 give 200 − 100 + 25 = 125.
        val y = (plotHeight - (point.y * scaleY)) + padding.y
        return PointF(x, y)
    }

    private fun getMax(): Pair<Float, Float> {
        val lines = chartModel?.lines() ?: emptyArray()
        // Starting at zero means negative coordinates never become the maximum, and an empty or
        // null model yields (0, 0).
        var maxX = 0f
        var maxY = 0f

        for (line in lines) {
            for (point in line.points()) {
                if (point.x > maxX) maxX = point.x
                if (point.y > maxY) maxY = point.y
            }
        }

        return maxX to maxY
    }

    fun setLineChartModel(value: ChartData?) {
        this.chartModel = value
        maxValues = getMax()
        invalidate()
    }

    fun getLineChartModel(): ChartData? = chartModel

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Scale factor to make the chart fill up the view
        plotWidth = (canvas.width - 2f * padding.x).toInt()
        plotHeight = (canvas.height - 2f * padding.y - bottomInset).toInt()
        // The y divisor is at least 1, so all-zero y data keeps a finite scale. For example, a
        // canvas 350 wide gives plotWidth 300, and a maximum x of 6 gives 50 px per unit.
        scale = PointF(plotWidth / maxValues.first, plotHeight / max(1f, maxValues.second))

        drawGrid(canvas)
        drawAllLines(canvas)
        drawLabels(canvas)
    }
}
