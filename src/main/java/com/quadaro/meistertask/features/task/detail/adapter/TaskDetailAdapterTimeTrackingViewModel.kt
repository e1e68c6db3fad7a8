/*
 * Produces a live, formatted total of a task's tracked time and, while tracking is active,
 * recomputes it once a second. duration combines the task data with a tick LiveData. startTimer
 * registers this object as a lifecycle observer and schedules a Timer that posts ticks. A stop or
 * destroy of the lifecycle cancels the timer and unregisters the observer.
 */
package com.quadaro.meistertask.features.task.detail.adapter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.task.detail.TaskDetailData
import com.quadaro.shared.util.DateHelper
import com.quadaro.shared.util.extensions.combineWith
import java.util.Timer
import java.util.TimerTask

class TaskDetailAdapterTimeTrackingViewModel(
    private val taskDetailData: LiveData<TaskDetailData>,
    private val lifecycle: Lifecycle
) : DefaultLifecycleObserver {

    private val tickTrigger = MutableLiveData<Boolean>()
    var timerActive = false
    private var timer: Timer? = null
    /**
     * Sums every work interval, using now as the end of an unfinished one; for example, a single
     * running interval that started 100 units ago gives 100. A total of zero or less yields an
     * empty string.
     */
    val duration = taskDetailData.combineWith(tickTrigger) { data: TaskDetailData?, _: Boolean? ->
        var duration: Long = 0
        data?.taskWorkIntervals?.forEach {
            val finishedAt = it.finishedAt ?: DateHelper.now()
            // Intervals without a start time don't count
            duration += it.startedAt?.let { startedAt -> (finishedAt - startedAt).toLong() } ?: 0L
        }
        if (duration > 0) {
            DateHelper.formatDuration(duration)
        } else {
            ""
        }
    }

    fun startTimer() {
        // Removing before adding keeps repeated calls from registering the observer twice.
        lifecycle.removeObserver(this)
        lifecycle.addObserver(this)

        timer?.cancel()

        if (taskDetailData.value?.isTimeTrackingActive() == true) {
            timer = Timer()
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    // Recalculates the duration every second
                    tickTrigger.postValue(true)
                }
            }, 0L, 1000L)
        }
    }

    private fun stopTimer() {
        timer?.cancel()
        timer = null
        lifecycle.removeObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        stopTimer()
    }

    override fun onStop(owner: LifecycleOwner) {
        stopTimer()
    }
}
