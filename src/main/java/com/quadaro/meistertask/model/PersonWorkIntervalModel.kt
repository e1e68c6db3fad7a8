/*
 * Pairs a person with a task and turns that person's work intervals on the task into time totals.
 * Both methods load the intervals from WorkIntervalRepository. getDurations runs on the IO
 * dispatcher and spreads time into per-day slots that end with today. getTotalDuration adds up
 * every interval. An interval with no finishedAt counts up to now, and an interval with no
 * startedAt is ignored.
 */
package com.quadaro.meistertask.model

import com.quadaro.shared.model.Person
import com.quadaro.shared.repository.WorkIntervalRepository
import com.quadaro.shared.util.DateHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Representing a Person with his WorkIntervals
 */
data class PersonWorkIntervalModel(val person: Person, val taskId: Long) {

    val id: Long
        get() {
            return person.remoteId
        }

    suspend fun getDurations(days: Int): Array<Double> = withContext(Dispatchers.IO) {
        val durations = Array(days) { 0.0 }
        // With days = 7, slot 0 starts six days before today and slot 6 is today.
        val startDate = DateHelper.startOfTomorrow() - DateHelper.millisPerDay * days

        val timeIntervals = WorkIntervalRepository.getInstance().loadAllByTaskAndPerson(taskId, person.remoteId)
        for (interval in timeIntervals) {
            // An interval that ended before the window starts adds nothing.
            var correctedEndDate = interval.finishedAt ?: DateHelper.now()
            if (correctedEndDate < startDate) {
                continue
            }
            interval.startedAt?.let { startTimestamp ->
                var elapsedTime = correctedEndDate - startTimestamp
                var startBoundaryDate = DateHelper.startOfDay(correctedEndDate)
                // When the interval starts and ends on the same day, all of its time goes to that
                // day's slot.
                if (startBoundaryDate <= startTimestamp) {
                    val index = ((startBoundaryDate - startDate) / DateHelper.millisPerDay).roundToInt()
                    if (index < durations.size) {
                        durations[index] = durations[index] + elapsedTime
                    }
                } else {
                    // interval spans several days: split it at each day boundary
                    while (elapsedTime > 0.0) {
                        // The loop walks backwards from the end, one day per step. Subtracting
                        // 1000 makes an end at exactly midnight count toward the earlier day. For
                        // example, 22:00 on day 1 to 02:00 on day 2 adds 2h to day 2, then 2h to
                        // day 1, and then elapsedTime reaches 0.
                        startBoundaryDate = DateHelper.startOfDay(correctedEndDate - 1000)
                        val boundedStart = max(startBoundaryDate, startTimestamp)
                        val timeInterval = correctedEndDate - boundedStart
                        val index = ((startBoundaryDate - startDate) / DateHelper.millisPerDay).roundToInt()
                        if (index >= 0 && index < durations.size) {
                            durations[index] = durations[index] + timeInterval
                            elapsedTime -= timeInterval
                            correctedEndDate = startBoundaryDate
                        } else {
                            // Once a day falls outside the window, the rest of the interval is
                            // dropped.
                            break
                        }
                    }
                }
            }
        }
        return@withContext durations
    }

    /**
     * Unlike getDurations, this method does not switch dispatcher. Passing includeActive = false
     * skips intervals that have no finishedAt.
     */
    suspend fun getTotalDuration(includeActive: Boolean = true): Double {
        var total = 0.0
        val timeIntervals = WorkIntervalRepository.getInstance().loadAllByTaskAndPerson(taskId, person.remoteId)
        for (interval in timeIntervals) {
            val endDate = interval.finishedAt ?: DateHelper.now()
            if (interval.finishedAt == null && !includeActive) {
                continue
            }
            interval.startedAt?.let { startTimestamp -> total += endDate - startTimestamp }
        }
        return total
    }

}
