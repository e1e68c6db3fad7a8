/*
 * Builds a weekly time-tracking chart and a live total-duration label for data binding from one
 * person's work interval and an optional array of other people's. On construction, one coroutine
 * sums the totals and the per-day durations and then builds the chart. A second coroutine loads
 * work intervals and, if any are found, starts a one-second timer. The timer keeps the formatted
 * total current by adding the time since each interval's start. cancelTimer stops that timer and
 * also prevents a later load from starting it.
 */
package com.quadaro.meistertask.features.task.timetracking.adapter

import android.content.Context
import android.graphics.PointF
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.BindingAdapter
import linechart.ChartData
import linechart.ChartLine
import com.quadaro.meistertask.ColorResources
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.features.task.timetracking.ui.customview.LineChartView
import com.quadaro.meistertask.model.PersonWorkIntervalModel
import com.quadaro.shared.model.WorkInterval
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.WorkIntervalRepository
import com.quadaro.shared.util.DateHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Date
import java.util.Timer
import java.util.TimerTask

/**
 * Either person source may be null, and the sums then treat it as contributing nothing. When
 * showTotalDuration is false, the other people are left out of the total and the loaded intervals,
 * but they are still drawn on the chart.
 */
class TimeTrackingChartViewModel(
    private val context: Context,
    private val personWorkInterval: PersonWorkIntervalModel?,
    private val personWorkIntervals: Array<PersonWorkIntervalModel>?,
    private val showTotalDuration: Boolean = true,
    private val scope: CoroutineScope,
    private val personRepository: PersonRepository = PersonRepository.getInstance(),
    private val workIntervalRepo: WorkIntervalRepository = WorkIntervalRepository.getInstance()
) : BaseObservable() {

    @Bindable
    var chartData: ChartData? = null
        private set

    private var totalDuration: Double = 0.0
    private val dayCount = 7
    /**
     * Each array holds one value per day, indexed 0 to 6, and that index becomes the chart's x
     * coordinate.
     */
    private var ownDurations: Array<Double> = Array(dayCount) { 0.0 }
    private var otherDurations: Array<Double> = Array(dayCount) { 0.0 }
    /**
     * The second coroutine in init fills this list, and the formattedTotalDuration getter reads
     * it.
     */
    private var workIntervals: MutableList<WorkInterval> = ArrayList()
    private var timer: Timer? = null
    /**
     * This flag lets cancelTimer win even if it is called before the loading coroutine reaches its
     * timer check.
     */
    private var timerStopped = false

    /**
     * The two launches have no order between them, so the timer may start ticking before the
     * totals are computed.
     */
    init {
        scope.launch {
            calculateTotalDuration()
            calculateOwnDurations()
            calculateOtherDurations()
            updateChartData()
            notifyPropertyChanged(45)
        }

        loadActivePersonWorkIntervals()
    }

    /**
     * Adds each other person's durations day by day, so two people with 2 and 3 on day 0 give 5 on
     * that day.
     */
    private suspend fun calculateOtherDurations() {
        personWorkIntervals?.forEach { workInterval ->
            val durations = workInterval.getDurations(dayCount)
            for (index in 0 until dayCount) {
                otherDurations[index] += durations[index]
            }
        }
    }

    private suspend fun calculateOwnDurations() {
        // Replaces the array outright instead of adding into it, so the own line shows a single
        // person.
        personWorkInterval?.let { workInterval -> ownDurations = personWorkInterval.getDurations(dayCount) }
    }

    /**
     * For example, an own total of 3600 with others of 1800 and 600 gives 6000, or only 3600 when
     * showTotalDuration is false.
     */
    private suspend fun calculateTotalDuration() {
        totalDuration = personWorkInterval?.getTotalDuration(false) ?: 0.0
        if (!showTotalDuration) return
        personWorkIntervals?.forEach { workInterval -> totalDuration += workInterval.getTotalDuration(false) }
    }

    /**
     * Only the own line has a fill, and the axis labels are weekday names derived from today's
     * date.
     */
    private fun updateChartData() {
        chartData = ChartData(
            chartLines = arrayOf(
                ChartLine(
                    values = ownDurations.mapIndexed { index, duration -> PointF(index.toFloat(), duration.toFloat()) }.toTypedArray(),
                    color = ContextCompat.getColor(context, ColorResources.chartOwnDurations),
                    hasFill = true
                ),
                ChartLine(
                    values = otherDurations.mapIndexed { index, duration -> PointF(index.toFloat(), duration.toFloat()) }.toTypedArray(),
                    color = ContextCompat.getColor(context, ColorResources.chartOtherDurations)
                )
            ),
            axisLabels = DateHelper.getWeekdayNames(Date()).toTypedArray()
        )
        notifyPropertyChanged(122)
    }

    /**
     * A person with no matching work interval is skipped, and the loop moves on to the next one.
     */
    private fun loadActivePersonWorkIntervals() {
        scope.launch {
            personWorkInterval?.let { piw ->
                val workInterval = workIntervalRepo.loadByTaskAndPerson(piw.taskId, piw.person.remoteId) ?: return@let
                workIntervals.add(workInterval)
            }
            if (showTotalDuration) personWorkIntervals?.forEach { piw ->
                val workInterval = workIntervalRepo.loadByTaskAndPerson(piw.taskId, piw.person.remoteId) ?: return@forEach
                workIntervals.add(workInterval)
            }
            // The task fires once immediately and then every 1000 ms on the Timer's own thread,
            // not inside the coroutine.
            if (workIntervals.isNotEmpty() && !timerStopped) {
                // Refresh the running duration every second
                timer = Timer().apply {
                    schedule(object : TimerTask() {
                        override fun run() {
                            notifyPropertyChanged(45)
                        }
                    }, 0, 1000L)
                }
            }
        }
    }

    val formattedTotalDuration: String
        @Bindable
        get() {
            // This local copy shadows the field, so the live additions never change the stored
            // total.
            var totalDuration = totalDuration
            workIntervals.forEach { workInterval ->
                val now = DateHelper.now()
                // Only intervals with a start time add to the total, so a stored total of 6000
                // with one interval started 30 earlier gives 6030.
                workInterval.startedAt?.let { startedAt -> totalDuration += now - startedAt }
            }
            return DateHelper.formatDuration(totalDuration.toLong())
        }

    val personName: String
        @Bindable
        get() {
            // If the person exists for the user, the current-user string is shown in place of
            // their display name, and that string is also used when no person is given.
            personWorkInterval?.person?.let { person -> return if (personRepository.existsForUser(person.remoteId)) context.getString(ResourceIds.currentUserName) else person.displayName }
            return context.getString(ResourceIds.currentUserName)
        }

    /**
     * Call this when the view goes away, or the timer keeps posting notifications every second.
     */
    fun cancelTimer() {
        timerStopped = true
        timer?.cancel()
        timer?.purge()
    }

    companion object {
        /**
         * Lets a layout pass ChartData to a LineChartView through the chartModel attribute, and a
         * null model is passed through as it is.
         */
        @BindingAdapter("chartModel")
        @JvmStatic
        fun bind(view: LineChartView, model: ChartData?) {
            view.setLineChartModel(model)
        }
    }
}
