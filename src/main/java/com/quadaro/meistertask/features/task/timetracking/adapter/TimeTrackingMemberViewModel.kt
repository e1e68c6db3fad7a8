/*
 * View model for one person's row in the time tracking list. On creation it computes the person's
 * total recorded duration on the IO dispatcher. It also asks the repository for that person's
 * active work interval on the task. If one is found and stopTimer has not run, a Timer refreshes
 * the elapsed text every second, adding the time since the active interval started to the total.
 * Clicks pass the model to the listener.
 */
package com.quadaro.meistertask.features.task.timetracking.adapter

import android.view.View
import com.quadaro.meistertask.model.PersonWorkIntervalModel
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.WorkInterval
import com.quadaro.shared.repository.WorkIntervalRepository
import com.quadaro.shared.util.DateHelper
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import viewmodel2.MeisterModelViewModel

class TimeTrackingMemberViewModel(
    val personWorkInterval: PersonWorkIntervalModel,
    private val listener: WorkIntervalListener,
    val showSeparator: Boolean,
    private val scope: CoroutineScope,
) : MeisterModelViewModel<BaseMeisterModel>() {
    private var timer: Timer? = null
    /**
     * stopTimer writes this flag and the loading coroutine reads it, and the two may run on
     * different threads.
     */
    @Volatile
    private var timerStopped = false
    private var workInterval: WorkInterval? = null
    /**
     * Total recorded milliseconds; it stays 0 until the background load finishes.
     */
    private var elapsedMillis = 0L

    interface WorkIntervalListener {
        fun onWorkIntervalSelected(personWorkInterval: PersonWorkIntervalModel)
    }

    init {
        loadActiveWorkIntervals()
        // The total loads on IO and notifies on Main, while the active interval loads on the
        // scope's own dispatcher.
        scope.launch(Dispatchers.IO) {
            elapsedMillis = personWorkInterval.getTotalDuration(false).toLong()
            withContext(Dispatchers.Main) {
                // Data-binding property id of the elapsed time text
                notifyPropertyChanged(45)
            }
        }
    }

    private fun loadActiveWorkIntervals() {
        scope.launch {
            workInterval = WorkIntervalRepository.getInstance().loadByTaskAndPerson(
                personWorkInterval.taskId,
                personWorkInterval.person.remoteId
            )
            // If stopTimer ran before the load returned, no timer is started for this detached
            // row.
            if (workInterval != null && !timerStopped) {
                timer = Timer()
                // The first tick fires at once, and later ticks come every 1000 ms.
                timer?.schedule(object : TimerTask() {
                    override fun run() {
                        notifyPropertyChanged(45)
                    }
                }, 0, 1000)
            }
            // Data-binding property id of the active interval state
            notifyPropertyChanged(4)
        }
    }

    fun stopTimer() {
        timerStopped = true
        timer?.cancel()
        timer?.purge()
    }

    val person: Person
        get() = personWorkInterval.person

    val title: String
        get() = personWorkInterval.person.displayName

    val elapsedTimeText: String
        get() {
            var elapsed: Long = elapsedMillis
            workInterval?.let {
                val now: Double = DateHelper.now()
                // A missing startedAt adds nothing; the difference is treated as milliseconds by
                // the conversions below.
                elapsed += (now - (it.startedAt ?: now)).toLong()
            }
            val hours: Long = TimeUnit.MILLISECONDS.toHours(elapsed)
            val minutes: Long = TimeUnit.MILLISECONDS.toMinutes(elapsed) - TimeUnit.HOURS.toMinutes(hours)
            val seconds: Long =
                TimeUnit.MILLISECONDS.toSeconds(elapsed) - TimeUnit.HOURS.toSeconds(hours) - TimeUnit.MINUTES.toSeconds(
                    minutes
                )
            // A total of 3,600,000 plus 65,000 running gives 3,665,000 ms, shown as 01:01:05;
            // hours are not capped at two digits.
            return "%02d:%02d:%02d".format(hours, minutes, seconds)
        }

    val hasActiveInterval: Boolean
        get() = workInterval != null

    fun onItemClick(view: View) {
        listener.onWorkIntervalSelected(personWorkInterval)
    }
}
