package linechart

/**
 * What the time tracking line chart draws: its lines and the labels of the x axis, one per grid
 * column.
 */
class ChartData(
    private val chartLines: Array<ChartLine>,
    private val axisLabels: Array<String>?,
) {
    fun lines(): Array<ChartLine> = chartLines

    fun labels(): Array<String>? = axisLabels
}
