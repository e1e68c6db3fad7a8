/*
 * Builds the data for a seven-day time-tracking chart and a duration label for one person, set
 * against a group of other person intervals. On construction a main-scope coroutine loads the
 * total, the person's per-day durations and the other intervals' summed per-day durations through
 * suspend calls. It turns them into two chart lines, then looks up a running work interval for the
 * person's task. If one is found, a timer re-notifies a bound property every ten seconds so the
 * duration getter adds the elapsed time. deinit cancels both the coroutine and the timer.
 */
package com.quadaro.meistertask.viewmodel.timetracking

import com.quadaro.shared.util.MeistertaskLoginManager
import android.content.Context
import android.databinding.Bindable
import android.databinding.BindingAdapter
import android.graphics.PointF

import com.quadaro.meistertask.R
import com.quadaro.meistertask.model.PersonWorkIntervalModel
import com.quadaro.meistertask.view.LineChartModel
import com.quadaro.meistertask.view.LineChartView
import com.quadaro.meistertask.view.LineModel
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.WorkInterval
import com.quadaro.shared.repository.WorkIntervalRepository
import com.quadaro.shared.mvvm.viewmodel.ViewModel
import com.quadaro.shared.util.DateUtil

import java.util.Date
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * ViewModel for a person's weekly time tracking chart and total duration.
 */
class TimeTrackingChartViewModel(@get:Bindable val context: Context, private val personWorkInterval: PersonWorkIntervalModel?, private val personWorkIntervals: Array<PersonWorkIntervalModel>?, private val showTotalDuration: Boolean = true) : ViewModel(null) {

    @get:Bindable
    val lineChartModel: LineChartModel?
        get() = mLineChartModel

    @get:Bindable
    val duration: String
        get() {
            var duration = mDuration

            if (activeWorkInterval != null) {
                // Adds the time since the running interval started; a null startedAt adds zero.
                // Example: mDuration 100, now 500, startedAt 450 gives 150.
                duration += DateUtil.currentTs() - (activeWorkInterval!!.startedAt ?: DateUtil.currentTs())
            }

            return DateUtil.getRelativeFormattedDurationString(context, duration.toLong(), false, false)
        }

    @get:Bindable
    val personName: String
        get() {
            val person = if (personWorkInterval != null) personWorkInterval!!.person else null
            if (person != null) {
                val remoteId = person.remoteId
                val currentUserId = MeistertaskLoginManager.getUserId()
                // The person's id matches the logged-in user, so "Me" is shown; a null person also
                // shows "Me".
                if (currentUserId != null && remoteId == currentUserId.toLong()) {
                    return context.getString(R.string.Me)
                } else {
                    return person.displayName
                }
            } else {
                return context.getString(R.string.Me)
            }
        }

    private var mDuration: Double = 0.0
    private val mDays = 7
    /**
     * Both arrays hold one value per day, indexed 0 to mDays - 1; mOtherDurations is summed in
     * place.
     */
    private var mOwnDurations = Array(mDays) { 0.0 }
    private var mOtherDurations = Array(mDays) { 0.0 }
    private var mLineChartModel: LineChartModel? = null
    private var activeWorkInterval: WorkInterval? = null

    // use a timer to update the UI
    private var timer: Timer? = null
    private val scope = MainScope()

    init {
        // The model's durations are read through its suspend API: the chart, the total and the
        // running interval show once they are loaded (notifyChange below).
        scope.launch {
        calculateTotalDuration()
        calculateOwnDurations()
        calculateOtherDurations()

        // Each point's x is the day index and its y that day's duration.
        val lineChartOwn = LineModel(Array(mOwnDurations.size) { PointF(it.toFloat(), mOwnDurations[it].toFloat()) }, R.color.MT_red, true)
        val lineChartOthers = LineModel(Array(mOtherDurations.size) { PointF(it.toFloat(), mOtherDurations[it].toFloat()) }, R.color.MT_chart_others)

        mLineChartModel = LineChartModel(DateUtil.weekdays(Date()).toTypedArray(), arrayOf(lineChartOwn, lineChartOthers))

        // if the user is working we have to update the duration periodically
        activeWorkInterval = personWorkInterval?.let { WorkIntervalRepository.getInstance().loadByTaskAndPerson(it.taskId, it.person.remoteId) }
        if (activeWorkInterval != null) {
            timer = Timer()
            // Fires at once, then every 10000 ms, on the Timer's own thread rather than the main
            // thread.
            timer!!.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    notifyPropertyChanged(30)
                }
            }, 0, 10000)
        }
        // Called only after every field is set, so bindings read the loaded values.
        notifyChange()
        }
    }

    fun deinit() {
        // Cancelling the scope stops a load that is still suspended, so it cannot reach the timer
        // setup afterwards.
        scope.cancel()
        // destroy the timer
        if (timer != null) {
            timer!!.cancel()
            timer!!.purge()
        }
    }


    private suspend fun calculateTotalDuration() {
        // Starts from the person's own total; the other intervals are added only when
        // showTotalDuration is true.
        mDuration = if (personWorkInterval != null) personWorkInterval!!.getTotalDuration(false) else 0.0

        if (showTotalDuration) {
            if (personWorkIntervals != null) {
                for (pwis in personWorkIntervals) {
                    mDuration += pwis.getTotalDuration()
                }
            }
        }
    }

    private suspend fun calculateOwnDurations() {
        if (personWorkInterval != null) {
            // Replaces the zero-filled array; without personWorkInterval the own line stays at
            // zero.
            mOwnDurations = personWorkInterval!!.getDurations(mDays)
        }
    }

    private suspend fun calculateOtherDurations() {
        if (personWorkIntervals != null) {
            for (pwis in personWorkIntervals) {
                val durations = pwis.getDurations(mDays)

                // Expects each returned array to have at least mDays entries.
                for (i in 0 until mDays) {
                    mOtherDurations[i] += durations[i]
                }
            }
        }
    }

    companion object {

        @BindingAdapter("bind:lineChartModel")
        @JvmStatic
        fun setLineChartModel(view: LineChartView, model: LineChartModel?) {
            // The binding adapter hands the chart model straight to the view.
            view.lineChartModel = model
        }
    }

}
