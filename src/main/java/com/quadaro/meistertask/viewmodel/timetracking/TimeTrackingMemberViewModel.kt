/*
 * Backs one row of a task's time tracking list: it shows a person's name and logged time, and
 * passes row clicks to the listener. On construction, a coroutine on the main scope checks whether
 * the row belongs to the logged-in user. If so, it loads that user's interval for the task, and
 * when one is found it starts a one-second timer that re-notifies a binding so the running clock
 * redraws. It then stores the finished total and refreshes every binding. getDuration adds live
 * elapsed time to that stored total, and deinit has to be called to stop the coroutine and the
 * timer.
 */
package com.quadaro.meistertask.viewmodel.timetracking

import android.databinding.Bindable
import android.view.View

import com.quadaro.meistertask.model.PersonWorkIntervalModel
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.WorkInterval
import com.quadaro.shared.mvvm.viewmodel.ViewModel
import com.quadaro.shared.repository.WorkIntervalRepository
import com.quadaro.shared.util.DateUtil
import com.quadaro.shared.util.MeistertaskLoginManager

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class TimeTrackingMemberViewModel(
    @get:Bindable val personWorkInterval: PersonWorkIntervalModel,
    val listener: OnPersonWorkIntervalSelectedListener,
    val showSeparator: Boolean
) : ViewModel(null) {
    interface OnPersonWorkIntervalSelectedListener {
        fun onPersonWorkIntervalSelected(personWorkInterval: PersonWorkIntervalModel)
    }

    /**
     * Stays null unless a running interval was found, in which case deinit's cancel and purge do
     * nothing.
     */
    private var timer: Timer? = null
    private var activeWorkInterval: WorkInterval? = null
    /**
     * Completed work in milliseconds, without the running interval, which getDuration adds on each
     * call.
     */
    private var finishedDuration: Long = 0L
    private val scope = MainScope()

    init {
        // The active interval and the total are read through the model's suspend API.
        scope.launch {
        // If the entry is for current user, check if we have active time tracking
        if (personWorkInterval.person.remoteId == MeistertaskLoginManager.getUserId()) {
            activeWorkInterval = WorkIntervalRepository.getInstance().loadByTaskAndPerson(personWorkInterval.taskId, personWorkInterval.person.remoteId)
            if (activeWorkInterval != null) {
                // Create timer to update the bindable value
                timer = Timer()
                timer?.scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        notifyPropertyChanged(30)
                    }
                }, 0, 1000)
            }
        }
        // includeActive = false keeps the running interval out of the stored total so getDuration
        // does not count it twice.
        finishedDuration = personWorkInterval.getTotalDuration(includeActive = false).toLong()
        // Bindings read duration and isActive before this coroutine set them, so every property is
        // refreshed here.
        notifyChange()
        }
    }

    @Bindable
    override fun getTitle(): String? = personWorkInterval.person.displayName

    /**
     * Must run when the row is discarded, or the timer keeps firing every second and the coroutine
     * may still finish loading.
     */
    fun deinit() {
        scope.cancel()
        timer?.cancel()
        timer?.purge()
    }

    @get:Bindable
    val person: Person
        get() = personWorkInterval.person

    @get:Bindable
    val isSeparatorVisible: Boolean
        get() = showSeparator

    @Bindable
    fun getDuration(): String = run {
        val activeWI = activeWorkInterval
        var durationMS = finishedDuration
        if (activeWI != null) {
            val nowTs = DateUtil.currentTs()
            // A missing startedAt falls back to now, which adds zero elapsed time.
            durationMS += (nowTs - (activeWI.startedAt ?: nowTs)).toLong()
        }
        val hours = TimeUnit.MILLISECONDS.toHours(durationMS)
        // Example: 3,725,000 ms gives hours 1, minutes 62 - 60 = 2, and seconds 3725 - 3600 - 120
        // = 5, shown as "01:02:05" while running or "01:02" otherwise.
        val minutes = TimeUnit.MILLISECONDS.toMinutes(durationMS) - TimeUnit.HOURS.toMinutes(hours)
        // Seconds appear only while an interval runs, matching the once-per-second timer refresh.
        if (activeWI != null) {
            val seconds =
                TimeUnit.MILLISECONDS.toSeconds(durationMS) - TimeUnit.HOURS.toSeconds(
                    hours
                ) - TimeUnit.MINUTES.toSeconds(minutes)
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format("%02d:%02d", hours, minutes)
        }
    }

    @get:Bindable
    val isActive: Boolean
        get() = activeWorkInterval != null

    @Suppress("UNUSED_PARAMETER")
    fun onItemClicked(v: View) {
        listener.onPersonWorkIntervalSelected(personWorkInterval)
    }
}
