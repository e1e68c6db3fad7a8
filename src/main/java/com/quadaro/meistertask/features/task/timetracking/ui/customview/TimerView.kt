/*
 * Draws a 12-hour clock face with an arc from the start time to the end time, and lets dragging
 * around the face move the end time. Times are millisecond timestamps. Setting from or to converts
 * the time of day, modulo 12 hours, into an angle and redraws. Touch handling keeps the last touch
 * angle and turns each move's angular change into milliseconds. It adds that to to, keeping it at
 * least one minute after from, and reports the new value through callback. Spans of 12 hours or
 * more draw as a full ring.
 */
package com.quadaro.meistertask.features.task.timetracking.ui.customview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat

import com.quadaro.meistertask.ColorResources
import com.quadaro.meistertask.util.UnitConverter
import com.quadaro.shared.util.DateHelper

import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

/**
 * A circular timer input [View] with a draggable arc
 */
class TimerView(context: Context?, attrs: AttributeSet) : View(context, attrs) {
    interface TimerViewCallback {
        fun onEndDateChanged(endDate: Double)
    }

    private val ringWidth: Float = UnitConverter.convertDpToPixel(6f, context)
    private val faceInset: Float = UnitConverter.convertDpToPixel(6f, context)
    private val facePaint = Paint().apply {
        isAntiAlias = true
        strokeWidth = UnitConverter.convertDpToPixel(1f, context)
        style = Paint.Style.STROKE
        color = context?.let { ContextCompat.getColor(it, ColorResources.colorSmallJ) } ?: 0
    }
    private val majorTickPaint = Paint().apply {
        isAntiAlias = true
        strokeWidth = UnitConverter.convertDpToPixel(2f, context)
        style = Paint.Style.STROKE
        color = context?.let { ContextCompat.getColor(it, ColorResources.colorSmallJ) } ?: 0
        strokeCap = Paint.Cap.ROUND
    }

    private val minorTickPaint = Paint().apply {
        isAntiAlias = true
        strokeWidth = UnitConverter.convertDpToPixel(2f, context)
        style = Paint.Style.STROKE
        color = context?.let { ContextCompat.getColor(it, ColorResources.colorSmallN) } ?: 0
        strokeCap = Paint.Cap.ROUND
    }

    private val arcPaint = Paint().apply {
        isAntiAlias = true
        strokeWidth = ringWidth
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = context?.let { ContextCompat.getColor(it, ColorResources.colorSmallU) } ?: 0
    }

    /**
     * Canvas degrees, measured clockwise from 3 o'clock and derived through dateToAngle.
     */
    private var startAngle: Float = 0f
    private var endAngle: Float = 0f
    /**
     * Angle of the previous touch event, used as the reference for the next move.
     */
    private var touchAngle: Double = 0.0

    var callback: TimerViewCallback? = null

    var from: Double = 0.0
        set(dateValue) {
            field = dateValue
            startAngle = dateToAngle(dateValue)
            invalidate()
        }

    var to: Double = 0.0
        set(dateValue) {
            field = dateValue
            endAngle = dateToAngle(dateValue)
            invalidate()
        }

    private fun dateToAngle(date: Double): Float {
        // difference between 00:00 of the given date's day and the given date
        val diff = date - DateHelper.startOfDay(date)
        val halfDay = 12 * 60 * 60 * 1000.0

        // Subtracting 90° puts midnight and noon at 12 o'clock. For example, 15:00 gives 3 h of 12
        // h, which is 90°, minus 90° is 0°, the 3 o'clock position.
        val angle = ((diff % halfDay) / halfDay) * (2 * PI)
        return Math.toDegrees(angle - PI / 2).toFloat()
    }

    private fun drawProgressRing(canvas: Canvas) {
        val diameter: Float = min(canvas.width, canvas.height).toFloat()
        val centre = PointF(width / 2f, height / 2f)
        val margin = 1f
        // The radius is reduced by half the stroke and a margin so the thick ring stays inside the
        // view.
        val radius = diameter / 2f - (ringWidth / 2f) - margin
        if (to - from < 12 * 60 * 60 * 1000) {
            val rect = RectF(
                /* left = */ centre.x - radius,
                /* top = */ centre.y - radius,
                /* right = */ centre.x + radius,
                /* bottom = */ centre.y + radius
            )
            var sweep = endAngle - startAngle
            // Brings the sweep into the clockwise range. For example, 11:00 (240°) to 01:00 (−60°)
            // gives −300 + 360 = 60°, which is two hours.
            while (sweep < 0) sweep += 360f
            canvas.drawArc(rect, startAngle, sweep, false, arcPaint)
        } else {
            canvas.drawCircle(centre.x, centre.y, radius, arcPaint)
        }
    }

    private fun drawClockFace(canvas: Canvas) {
        val diameter: Float = min(canvas.width, canvas.height).toFloat()
        val centre = PointF(width / 2f, height / 2f)
        val radius = diameter / 2f

        canvas.drawCircle(centre.x, centre.y, radius - faceInset, facePaint)

        // dist from the end of the ticks to the centre of the circle
        val tickEnd: Float = radius - faceInset - UnitConverter.convertDpToPixel(10f, context)
        val tickEndMajor: Float = radius - faceInset - UnitConverter.convertDpToPixel(4f, context)

        // draw major and minor ticks
        for (i in 0 until 12) {
            val angle = Math.toRadians(i * 30.0 - 90.0)
            // Ticks at 0, 3, 6 and 9 start 4 dp further in, making them 10 dp long against 6 dp
            // for the others.
            val r = tickEnd - if (i % 3 == 0) UnitConverter.convertDpToPixel(4f, context).toInt() else 0

            val startX = cos(angle).toFloat() * r + centre.x
            val startY = centre.y + sin(angle).toFloat() * r
            val endX = cos(angle).toFloat() * tickEndMajor + centre.x
            val endY = sin(angle).toFloat() * tickEndMajor + centre.y

            if (i % 3 == 0) canvas.drawLine(startX, startY, endX, endY, majorTickPaint)
            else canvas.drawLine(startX, startY, endX, endY, minorTickPaint)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        drawClockFace(canvas)
        drawProgressRing(canvas)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return super.onTouchEvent(event)

        val diffX = (width / 2 - event.x).toDouble()
        val diffY = (height / 2 - event.y).toDouble()
        // The vector runs from the touch to the centre, which adds a constant 180°. Deltas are
        // unchanged, and with y pointing down the angle grows clockwise.
        var angle = atan2(diffY, diffX) * 180 / PI

        while (angle < 0) { angle += 360 }

        if (event.action == MotionEvent.ACTION_MOVE) {
            var deltaAngle = angle - touchAngle
            // Wraps the delta into (−180, 180) so crossing the 0/360 seam does not jump by a full
            // turn.
            if (deltaAngle >= 180) deltaAngle -= 360
            else if (deltaAngle <= -180) deltaAngle += 360

            // A full turn is 12 hours, so 30° adds one hour.
            val deltaMilliseconds = 12 * 60 * 60 * 1000 * (deltaAngle / 360)
            // The setter also updates endAngle and redraws.
            to = max(to + deltaMilliseconds, from + 60 * 1000)
            callback?.onEndDateChanged(to)
        }
        // Runs for every event, including the down event, so the first move is measured from where
        // the finger landed.
        touchAngle = angle
        return true
    }
}
