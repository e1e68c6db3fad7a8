/*
 * View model for one work interval row, where the interval may be null. When the interval has no
 * finishedAt, and also when it is null, a one-second timer refreshes the duration text until
 * stopTimer is called. Running intervals show a start label and a duration measured up to now.
 * Finished intervals show their medium-style start date and a fixed duration. Clicks reach the
 * listener only for finished intervals or a null one.
 */
package com.quadaro.meistertask.features.task.timetracking.adapter

import android.content.Context
import android.view.View
import com.quadaro.meistertask.ResourceIds
import com.quadaro.shared.model.WorkInterval
import com.quadaro.shared.util.DateHelper
import com.quadaro.shared.util.DateUtil
import java.text.DateFormat
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import viewmodel2.MeisterModelViewModel

class TimeTrackingWorkIntervalViewModel(
    private val context: Context,
    private val workInterval: WorkInterval?,
    private val listener: ChartIntervalListener,
    val showSeparator: Boolean,
) : MeisterModelViewModel<WorkInterval>() {
    private var timer: Timer? = null

    interface ChartIntervalListener {
        fun onIntervalSelected(personWorkInterval: WorkInterval?)
    }

    init {
        // A null interval also counts as unfinished here, so it gets a timer too.
        if (workInterval?.finishedAt == null) {
            timer = Timer()
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    // Data-binding property id of the duration text
                    notifyPropertyChanged(45)
                }
            }, 0, 1000)
        }
    }

    fun stopTimer() {
        timer?.cancel()
        timer?.purge()
    }

    val startDateText: String
        get() = if (isRunning) {
            context.getString(ResourceIds.timetracking_chart_start_text)
        } else {
            // DateFormat.format accepts a Number and reads it as epoch milliseconds.
            DateFormat
                .getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
                .format(
                    workInterval?.startedAt ?: DateHelper.now(),
                )
        }


    val durationText: String
        get() {
            // If there is no finished at date, interval is still running.
            // In this case we show the elapsed time from start of the interval as a total interval duration, Set finished at to now().
            return DateUtil.getRelativeFormattedDurationString(context, ((workInterval?.finishedAt ?: DateHelper.now()) - (workInterval?.startedAt ?: DateHelper.now())).toLong())
        }

    val hasNoWorkInterval: Boolean
        get() = workInterval == null

    val isRunning: Boolean
        get() = workInterval?.finishedAt == null

    fun onClick(view: View) {
        // A null interval is always running, so this lets clicks through for finished intervals
        // and the null case and ignores running ones.
        if (!isRunning || workInterval == null) {
            listener.onIntervalSelected(workInterval)
        }
    }

}
