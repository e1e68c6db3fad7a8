/*
 * Backs one row of the time tracking list, which is either a recorded work interval or, when the
 * interval is null, the row for adding a new one. Bindable getters derive the date label, duration
 * and flags from the interval each time they are read. A timer started in init asks the binding to
 * re-read them while the interval has no finish time. Only deinit stops that timer.
 */
package com.quadaro.meistertask.viewmodel.timetracking

import android.content.Context
import android.databinding.Bindable
import android.view.View

import com.quadaro.meistertask.R
import com.quadaro.shared.model.WorkInterval
import com.quadaro.shared.mvvm.viewmodel.ViewModel
import com.quadaro.shared.util.DateUtil

import java.text.DateFormat
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class TimeTrackingWorkIntervalViewModel constructor(
        @get:Bindable val context: Context,
        val workInterval: WorkInterval?,
        val listener: OnWorkIntervalSelectedListener,
        val showSeparator: Boolean
) : ViewModel(null) {

    private var timer: Timer? = null

    /**
     * A null interval also has no finish time, so the add row starts a timer too.
     */
    init {
        if (workInterval?.finishedAt == null) {
            timer = Timer()
            timer?.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    // refresh the bound values of a running interval every second
                    notifyPropertyChanged(30)
                }
            }, 0, 1000)
        }
    }

    fun deinit() {
        timer?.cancel()
        timer?.purge()
    }

    @get:Bindable
    val date: String
        get() {
            if (isActive) {
                return context.getString(R.string.Now)
            }
            val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
            return dateFormat.format(workInterval?.startedAt ?: DateUtil.currentTs())
        }

    @get:Bindable
    val duration: String
        get() {
            // An open interval runs up to now, and with both ends missing the duration is zero.
            val endTs = workInterval?.finishedAt ?: DateUtil.currentTs()
            val startTs = workInterval?.startedAt ?: DateUtil.currentTs()
            return DateUtil.getRelativeFormattedDurationString((endTs - startTs).toLong(), isActive)
        }

    @get:Bindable
    val isActive: Boolean
        get() = workInterval?.finishedAt == null

    @get:Bindable
    val isSeparatorVisible: Boolean
        get() = showSeparator

    @get:Bindable
    @get:JvmName("getIsAddWorkInterval")
    val isAddWorkInterval: Boolean
        get() = workInterval == null

    fun onItemClicked(v: View) {
        // Finished intervals and the add row react to clicks, while a running interval ignores
        // them.
        if (!isActive || workInterval == null)
            listener.onWorkIntervalSelected(workInterval)
    }

    interface OnWorkIntervalSelectedListener {
        fun onWorkIntervalSelected(personWorkInterval: WorkInterval?)
    }
}
