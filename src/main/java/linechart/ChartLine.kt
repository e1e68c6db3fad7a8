package linechart

import android.graphics.PointF

/**
 * One line of the chart: its points in data units, its colour, and whether it is the highlighted
 * line (set as hasFill; the chart marks its last point).
 */
class ChartLine(
    private val values: Array<PointF>,
    private val color: Int,
    private val hasFill: Boolean = false,
) {
    fun points(): Array<PointF> = values

    fun color(): Int = color

    fun showEndPoint(): Boolean = hasFill
}
