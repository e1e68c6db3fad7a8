/*
 * Holds the editable start and end times of one WorkInterval as working copies in milliseconds.
 * Data-bound text for the dates and the hh/mm duration is derived from these copies. The copies
 * change through the 15-minute step buttons, a date dialog that chains into a time dialog, or the
 * timer view callback. pickerType records which end a dialog sequence is editing, from
 * pickStartDate or pickEndDate until onTimeSet resets it. The model is written to and saved, or
 * deleted, only on a background coroutine, and the caller's callback then runs on the main thread.
 */
package com.quadaro.meistertask.features.task.timetracking.edit.viewmodel

import android.widget.DatePicker
import android.widget.TimePicker
import androidx.lifecycle.viewModelScope
import com.quadaro.meistertask.features.task.timetracking.ui.customview.TimerView
import com.quadaro.shared.model.WorkInterval
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.util.DateHelper
import picker.ClearableDatePickerDialog.DateSetListener
import picker.DateTimePicker
import picker.TimePickerDialogWrapper.TimeSetListener
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TimeTrackingEditViewModel(
    private val workInterval: WorkInterval,
    private val isNew: Boolean,
    private val pickerDialogListener: DateTimePicker?
) : BaseViewModel2<WorkInterval>(), DateSetListener, TimeSetListener, TimerView.TimerViewCallback {
    private val stepMinutes = 15
    /**
     * Despite the name, this is one minute in milliseconds (60,000). Times stepMinutes it gives
     * the 15-minute step of 900,000 ms.
     */
    private val stepMillis = 1000 * 60 // ONE_MINUTE

    /**
     * A missing end or start falls back to the current time, so an interval without times opens
     * with almost no duration.
     */
    private var finishedAtMillis: Double = workInterval.finishedAt ?: DateHelper.now()
    private var startedAtMillis: Double = workInterval.startedAt ?: DateHelper.now()
    private var pickerType: PickerDateType = PickerDateType.NONE

    val startTime: Double
        get() = startedAtMillis

    val startDateText: String
        get() = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(startedAtMillis)

    /**
     * Whole hours of the duration, zero-padded. For example, 5,400,000 ms gives "01".
     */
    val durationHours: String
        get() {
            val hours: Long = TimeUnit.MILLISECONDS.toHours(durationMillis)
            return String.format("%02d", hours)
        }

    val durationMinutes: String
        get() {
            val totalSeconds = durationMillis
            val hours: Long = TimeUnit.MILLISECONDS.toHours(totalSeconds)
            // Hours are subtracted so only the leftover minutes remain. For 5,400,000 ms that is
            // 90 − 60 = 30, shown as "30".
            val minutes: Long = TimeUnit.MILLISECONDS.toMinutes(totalSeconds) - TimeUnit.HOURS.toMinutes(hours)
            return String.format("%02d", minutes)
        }

    val endTime: Double
        get() = finishedAtMillis

    val endDateText: String
        get() = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(finishedAtMillis)

    val isNewWorkInterval: Boolean
        get() = isNew

    private val durationMillis: Long
        get() = (finishedAtMillis - startedAtMillis).toLong()

    private fun openDatePicker(date: Double) {
        pickerDialogListener?.showDatePicker(date, this)
    }

    private fun openTimePicker(date: Double) {
        pickerDialogListener?.showTimePicker(date, this)
    }

    fun deleteWorkInterval(onDeleted: () -> Unit) {
        // The model call runs off the main thread, and the callback is posted back to Main so the
        // fragment can navigate safely.
        viewModelScope.launch(Dispatchers.Default) {
            workInterval.delete()

            withContext(Dispatchers.Main) {
                onDeleted.invoke()
            }
        }
    }

    /**
     * Picks start date
     */
    fun pickStartDate() {
        pickerType = PickerDateType.FROM
        openDatePicker(startedAtMillis)
    }

    /**
     * Decreases duration on 15 minutes
     */
    fun decreaseDuration() {
        val stepDurationMust = stepMinutes * stepMillis
        val actual = finishedAtMillis
        // The end is clamped to at least one minute after the start. With start 0 and end 600,000,
        // the result is max(−300,000, 60,000) = 60,000.
        finishedAtMillis = maxOf(actual - stepDurationMust, startedAtMillis + stepMillis)
        // In data binding, field id 0 refreshes every bound property.
        notifyPropertyChanged(0) // notifyAll
    }

    /**
     * Increases duration on 15 minutes.
     */
    fun increaseDuration() {
        val stepDurationMust = stepMinutes * stepMillis
        finishedAtMillis += stepDurationMust
        notifyPropertyChanged(0) // notifyAll
    }

    /**
     * Picks end date
     */
    fun pickEndDate() {
        pickerType = PickerDateType.TO
        openDatePicker(finishedAtMillis)
    }

    fun saveWorkInterval(onWorkIntervalSaved: () -> Unit) {
        viewModelScope.launch(Dispatchers.Default) {
            // Only here are the working copies written into the model before save; until then
            // edits live only in the view model.
            workInterval.apply {
                finishedAt = finishedAtMillis
                startedAt = startedAtMillis
                save()
            }
            withContext(Dispatchers.Main) {
                onWorkIntervalSaved.invoke()
            }
        }
    }

    // region DateSetListener

    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        Calendar.getInstance().also {
            // The calendar is seeded with the time being edited, so its hour and minute survive
            // while only year, month and day are replaced.
            it.time = when (pickerType) {
                PickerDateType.FROM -> Date(startedAtMillis.toLong())
                PickerDateType.TO -> Date(finishedAtMillis.toLong())
                PickerDateType.NONE -> Date(DateHelper.now().toLong())
            }
            it.set(Calendar.YEAR, year)
            it.set(Calendar.MONTH, month)
            it.set(Calendar.DAY_OF_MONTH, day)
        }.apply {
            setPickedDate(pickerType, timeInMillis)
            // Picking a date immediately opens the time dialog, seeded with the new value, and
            // pickerType stays set for that second step.
            openTimePicker(timeInMillis.toDouble())
        }
    }
    // endregion DateSetListener

    // region TimeSetListener

    override fun onTimeSet(view: TimePicker, hour: Int, minute: Int) {
        Calendar.getInstance().also {
            it.time = when (pickerType) {
                PickerDateType.FROM -> Date(startedAtMillis.toLong())
                PickerDateType.TO -> Date(finishedAtMillis.toLong())
                PickerDateType.NONE -> Date(DateHelper.now().toLong())
            }
            it.set(Calendar.HOUR_OF_DAY, hour)
            it.set(Calendar.MINUTE, minute)
            // Seconds are zeroed so the chosen time lands on the start of that minute.
            it.set(Calendar.SECOND, 0)
        }.apply {
            setPickedDate(pickerType, timeInMillis)
            // Resetting to NONE ends the date-then-time sequence, so a later callback without a
            // fresh pick changes nothing.
            pickerType = PickerDateType.NONE
        }
    }
    // endregion TimeSetListener

    // region TimerViewCallback

    override fun onEndDateChanged(endDate: Double) {
        // The timer view's end time is taken as given and then every binding is refreshed.
        finishedAtMillis = endDate
        notifyPropertyChanged(0) // notifyAll
    }

    // endregion TimerViewCallback

    // region Picker

    private fun setPickedDate(pickerDateType: PickerDateType, date: Long) {
        when (pickerDateType) {
            PickerDateType.FROM -> {
                startedAtMillis = date.toDouble()
                // Keep the end after the start
                if (startedAtMillis > finishedAtMillis) {
                    // A start picked after the end pushes the end to one minute past the new
                    // start.
                    finishedAtMillis = startedAtMillis + stepMillis
                }
            }

            PickerDateType.TO -> {
                finishedAtMillis = date.toDouble()
                // Keep the start before the end
                if (finishedAtMillis < startedAtMillis) {
                    // An end picked before the start pulls the start to one minute before the new
                    // end.
                    startedAtMillis = finishedAtMillis - stepMillis
                }
            }

            PickerDateType.NONE -> {}
        }
        notifyPropertyChanged(0) // notifyAll
    }

    private enum class PickerDateType {
        NONE, FROM, TO
    }
    // endregion Picker
}
