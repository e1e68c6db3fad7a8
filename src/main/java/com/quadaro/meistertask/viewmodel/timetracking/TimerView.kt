/*
 * Draws a twelve-hour clock face with a red arc from the from timestamp to the to timestamp, and
 * lets the user drag around the dial to move the end time. Timestamps are in milliseconds, and
 * angleForDate maps the time of day onto the dial so that one full turn is half a day. Setting
 * from or to, directly or through the binding adapters, redraws the view. Dragging moves to by the
 * swept angle, never to less than one minute after from, and reports each new value through the
 * callback.
 */
package com.quadaro.meistertask.viewmodel.timetracking

import android.content.Context
import android.databinding.BindingAdapter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.quadaro.meistertask.R
import com.quadaro.meistertask.util.UnitConverter
import com.quadaro.shared.util.DateUtil

class TimerView(context: Context?, attrs: AttributeSet) : View(context, attrs) {
    /**
     * Angle in degrees, from 0 to 360, of the previous touch event, against which each move is
     * measured.
     */
    private var touchStartAngle: Double = 0.toDouble()

    /**
     * Width of the timeline ring, by which the watch circle is inset so the arc runs outside the
     * dial.
     */
    private val circleLineWidth: Float

    var callback: Callback? = null

    var from: Double = 0.toDouble()
        set(value) {
            field = value
            invalidate()
        }

    var to: Double = 0.toDouble()
        set(value) {
            field = value
            invalidate()
        }

    init {
        this.circleLineWidth = UnitConverter.convertDpToPixel(6f, context)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (canvas == null) return

        drawWatch(canvas)
        drawTimeline(canvas)
    }

    private fun drawWatch(canvas: Canvas) {
        val circleSize = Math.min(canvas.width, canvas.height).toFloat()
        val center = PointF(width / 2f, height / 2f)
        val radius = circleSize / 2f

        // draw watch
        val paint = Paint().apply {
            isAntiAlias = true
            strokeWidth = UnitConverter.convertDpToPixel(1f, context)
            style = Paint.Style.STROKE
            color = ContextCompat.getColor(context, R.color.MT_font_color_light)
        }
        canvas.drawCircle(center.x, center.y, radius - circleLineWidth, paint)

        val indicatorPaint = Paint().apply {
            isAntiAlias = true
            strokeWidth = UnitConverter.convertDpToPixel(2f, context)
            style = Paint.Style.STROKE
            color = ContextCompat.getColor(context, R.color.MT_font_color_light)
            strokeCap = Paint.Cap.ROUND
        }

        val secondIndicatorPaint = Paint().apply {
            isAntiAlias = true
            strokeWidth = UnitConverter.convertDpToPixel(2f, context)
            style = Paint.Style.STROKE
            color = ContextCompat.getColor(context, R.color.MT_grey3)
            strokeCap = Paint.Cap.ROUND
        }

        val indicatorStartRadius = radius - circleLineWidth - UnitConverter.convertDpToPixel(10f, context)
        val indicatorMinuteEnd = radius - circleLineWidth - UnitConverter.convertDpToPixel(4f, context)
        for (i in 0..11) {
            // Step i sits at i*30 degrees, shifted by -90 so that i = 0 points straight up.
            val angle = Math.toRadians((i * 30).toDouble() - 90.0)
            // Ticks at 12, 3, 6 and 9 o'clock start 4dp further in, so they come out longer than
            // the others.
            val indicatorHourEnd = indicatorStartRadius - if (i % 3 == 0) UnitConverter.convertDpToPixel(4f, context).toInt() else 0
            val start = PointF(Math.cos(angle).toFloat() * indicatorHourEnd + center.x, Math.sin(angle).toFloat() * indicatorHourEnd + center.y)
            val end = PointF(Math.cos(angle).toFloat() * indicatorMinuteEnd + center.x, Math.sin(angle).toFloat() * indicatorMinuteEnd + center.y)

            if (i % 3 == 0) {
                canvas.drawLine(start.x, start.y, end.x, end.y, indicatorPaint)
            } else {
                canvas.drawLine(start.x, start.y, end.x, end.y, secondIndicatorPaint)
            }
        }
    }

    private fun drawTimeline(canvas: Canvas) {
        val circleSize = Math.min(canvas.width, canvas.height).toFloat()
        val center = PointF(width / 2f, height / 2f)
        val timelineStrokeWidth = UnitConverter.convertDpToPixel(6f, context)
        // Half the stroke and one more pixel are taken off so the thick arc stays inside the view.
        val radius = circleSize / 2f - timelineStrokeWidth / 2f - 1
        val timeLinePaint = Paint().apply {
            isAntiAlias = true
            strokeWidth = timelineStrokeWidth
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            color = ContextCompat.getColor(context, R.color.MT_red)
        }

        // 43200000 ms = half a day, one full turn of the dial
        if (to - from < 43200000) {
            val boundingBox = RectF(center.x - radius, center.y - radius, center.x + radius, center.y + radius)
            val startAngle = angleForDate(from)
            var sweepAngle = angleForDate(to) - startAngle
            // Brings the sweep into 0 to 360 when the end wraps past the top of the dial. For
            // example, from at 11:00 gives 240 degrees and to at 13:00 gives -60, so -300 becomes
            // a 60 degree sweep.
            while (sweepAngle < 0) sweepAngle += 360
            canvas.drawArc(boundingBox, startAngle, sweepAngle, false, timeLinePaint)
        } else {
            canvas.drawCircle(center.x, center.y, radius, timeLinePaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return super.onTouchEvent(event)

        // Vector from the touch point to the view centre, whose atan2 angle in degrees is folded
        // into 0 to 360.
        val vX = (width / 2 - event.x).toDouble()
        val vY = (height / 2 - event.y).toDouble()
        val radians = Math.atan2(vY, vX)

        var degrees = radians * 180 / Math.PI
        while (degrees < 0) degrees += 360.0

        if (event.action == MotionEvent.ACTION_MOVE) {
            var change = degrees - touchStartAngle
            // Folds the change into -180 to 180 so that crossing the 0/360 seam counts as a small
            // step. For example, a last angle of 350 and a new one of 10 give -340, which becomes
            // +20. That is 20/360 of half a day, or 2400000 ms, so forty minutes are added to the
            // end.
            when {
                change >= 180 -> change -= 360
                change <= -180 -> change += 360
            }

            val percentage = change / 360
            // one full turn equals half a day in ms; minimum interval is one minute
            val duration = 43200000 * percentage
            to = Math.max(to + duration, from + 60000)
            invalidate()
            callback?.onEndDateChanged(to)
        }
        // Updated on every event, down included, so the first move is measured from where the
        // finger landed.
        touchStartAngle = degrees

        return true
    }

    private fun angleForDate(date: Double): Float {
        // For example, 03:00 is 10800000 ms into the day, which is a quarter of half a day, so the
        // angle is 90 - 90 = 0 degrees on the right side of the dial. Midnight and noon give -90,
        // the top.
        val dateDiff = date - DateUtil.startOfDay(date)
        val halfDay = 43200000.0
        val percentage = dateDiff % halfDay / halfDay

        return Math.toDegrees(2 * Math.PI * percentage - Math.PI / 2).toFloat()
    }

    interface Callback {
        fun onEndDateChanged(endDate: Double)
    }
}

/**
 * Lets layouts bind the start timestamp, and the setter redraws the view.
 */
@BindingAdapter("bind:from")
fun setFrom(view: TimerView, from: Double) {
    view.from = from
}

@BindingAdapter("bind:to")
fun setTo(view: TimerView, to: Double) {
    view.to = to
}

@BindingAdapter("bind:callback")
fun setTimerViewCallback(view: TimerView, callback: TimerView.Callback) {
    view.callback = callback
}
