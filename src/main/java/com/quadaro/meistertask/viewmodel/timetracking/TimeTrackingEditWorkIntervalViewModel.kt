package com.quadaro.meistertask.viewmodel.timetracking

import android.app.DialogFragment
import android.databinding.Bindable
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import com.quadaro.meistertask.BR
import com.quadaro.meistertask.R
import com.quadaro.meistertask.viewmodel.taskdetail.OnTaskEditRequestListener
import com.quadaro.shared.model.WorkInterval
import com.quadaro.shared.mvvm.viewmodel.ViewModel
import com.quadaro.shared.util.DateUtil
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog

import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * View model that combines a duration view and two date views. The duration view is based on the two date views.
 */
class TimeTrackingEditWorkIntervalViewModel(private val workInterval: WorkInterval, private val isNew: Boolean, private val onTaskEditRequestListener: OnTaskEditRequestListener?) : ViewModel(null), DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, TimerView.Callback {

    /**
     * from and to are epoch milliseconds held as Double.
     */
    @get:Bindable
    var from: Double = 0.toDouble()
        private set
    @get:Bindable
    var to: Double = 0.toDouble()
        private set
    private var pickerDateType: PickerDateType? = null

    /**
     * The interval in minutes, in which the `to` can be increased or decreased.
     */
    private val intervalInMinutes = 15

    /**
     * The millisecond value in one minute.
     */
    private val oneMinute = 60 * 1000

    @get:Bindable
    val hours: String
        get() {
            val duration = duration

            // Example: 5 400 000 ms gives "01". "%02d" only pads, so 125 hours shows as "125".
            val hours = TimeUnit.MILLISECONDS.toHours(duration)

            return String.format("%02d", hours)
        }

    @get:Bindable
    val minutes: String
        get() {
            val duration = duration

            val hours = TimeUnit.MILLISECONDS.toHours(duration)

            // Only the remainder after whole hours is shown. Example: 5 400 000 ms is 90 minutes,
            // minus 60, giving "30".
            val minutes = TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(hours)

            return String.format("%02d", minutes)
        }

    @get:Bindable
    val fromDate: String
        get() = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(from)

    @get:Bindable
    val toDate: String
        get() = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(to)

    /**
     * Truncates to whole milliseconds; this is negative if to is before from.
     */
    private val duration: Long
        get() = (to - from).toLong()

    init {
        val finishedAt = workInterval.finishedAt
        // A missing timestamp defaults to the current time.
        to = if (finishedAt != null) finishedAt.toDouble() else DateUtil.currentTs()
        val startedAt = workInterval.startedAt
        from = if (startedAt != null) startedAt.toDouble() else DateUtil.currentTs()
        pickerDateType = PickerDateType.NONE
    }

    @Bindable
    fun getIsNewWorkInterval(): Boolean {
        return isNew
    }

    override fun onCreateOptionsMenuFragment(menu: Menu, inflater: MenuInflater): Boolean {
        menu.clear()
        inflater.inflate(R.menu.menu_save_action, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Any menu item commits the edited range and saves it.
        workInterval.finishedAt = to
        workInterval.startedAt = from
        workInterval.save()

        // With a null listener the range is still saved, but nothing navigates back.
        onTaskEditRequestListener?.popBackStack()

        return true
    }

    /**
     * Increases the `to` date by `intervalInMinutes` minutes.
     */
    fun onPlusClick(v: View) {
        to += (intervalInMinutes * oneMinute).toDouble()
        // _all refreshes every bindable, since changing to also changes hours, minutes and toDate.
        notifyPropertyChanged(BR._all)
    }

    /**
     * Decreases the `to` date by `intervalInMinutes` minutes. If the `from` date is reached the `to` date is not decreased further.
     */
    fun onMinusClick(v: View) {
        // Never goes below one minute after from. Example: with to at from + 10 min, the result is
        // from + 1 min, not from − 5 min.
        to = Math.max(to - intervalInMinutes * oneMinute, from + oneMinute)
        notifyPropertyChanged(BR._all)
    }

    fun onFromClick(v: View) {
        pickerDateType = PickerDateType.FROM
        showDatePicker(from.toLong())
    }

    fun onToClick(v: View) {
        pickerDateType = PickerDateType.TO
        showDatePicker(to.toLong())
    }

    fun onDeleteClick(v: View) {
        // TODO: prompt is missing
        workInterval.delete()

        onTaskEditRequestListener?.popBackStack()
    }

    /**
     * Shows the DatePickerDialog. This must always be called before showing the TimePickerDialog. The TimePickerDialog will be shown after the user has made a selection on the DatePickerView.
     * @param date the UNIX timestamp representing the date
     */
    private fun showDatePicker(date: Long) {
        val calendar = Calendar.getInstance()
        calendar.time = Date(date)

        val datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        onTaskEditRequestListener?.show(datePickerDialog as DialogFragment, "DatePicker")
    }

    /**
     * Shows the TimePickerDialog. This must always be called after showing the DatePickerDialog. The TimePickerDialog will be shown after the user has made a selection on the DatePickerView.
     * @param date the UNIX timestamp representing the date
     */
    private fun showTimePicker(date: Long) {
        val calendar = Calendar.getInstance()
        calendar.time = Date(date)

        val timePickerDialog = TimePickerDialog.newInstance(this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND), true)
        onTaskEditRequestListener?.show(timePickerDialog as DialogFragment, "TimePicker")
    }

    /**
     * Returns the date object for the `from` or `to` picker date type. If `type` is not `from` nor `to` then the current date is returned.
     * @param type the potentially returned date (`from` or `to`)
     * @return the date
     */
    private fun getDateOfTag(type: PickerDateType?): Date {
        // NONE and null both fall back to now.
        when (type) {
            TimeTrackingEditWorkIntervalViewModel.PickerDateType.FROM -> {
                return Date(from.toLong())
            }
            TimeTrackingEditWorkIntervalViewModel.PickerDateType.TO -> {
                return Date(to.toLong())
            }
            TimeTrackingEditWorkIntervalViewModel.PickerDateType.NONE -> {
                return Date(DateUtil.currentTs().toLong())
            }
            else -> {
                return Date(DateUtil.currentTs().toLong())
            }
        }
    }

    /**
     * Sets a date (UNIX timestamp) for either the `from` or `to` property identified by `type`.
     * @param type the property to be set (`from` or `to`)
     * @param date the date to be set
     */
    private fun setDateOfTag(type: PickerDateType?, date: Long) {
        when (type) {
            TimeTrackingEditWorkIntervalViewModel.PickerDateType.FROM -> {
                from = date.toDouble()

                // Pushes to forward so the range stays at least one minute long.
                if (from > to) {
                    to = from + oneMinute
                }
            }
            TimeTrackingEditWorkIntervalViewModel.PickerDateType.TO -> {
                to = date.toDouble()

                if (to < from) {
                    // Pulls from back so the range stays at least one minute long.
                    from = to - oneMinute
                }
            }
            TimeTrackingEditWorkIntervalViewModel.PickerDateType.NONE -> {
            }
            else -> {
            }
        }

        notifyPropertyChanged(BR._all)
    }

    /**
     * Called from the DatePickerDialog after the user has made a date selection.
     */
    override fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // Only the date part is replaced; the edited field keeps its time of day.
        val currentDate = getDateOfTag(pickerDateType)

        val calendar = Calendar.getInstance()
        calendar.time = currentDate
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, monthOfYear)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

        setDateOfTag(pickerDateType, calendar.timeInMillis)

        // The time picker opens with the combined value that was just stored.
        showTimePicker(calendar.timeInMillis)
    }

    /**
     * Called from the TimePickerDialog after the user has made a time selection.
     */
    override fun onTimeSet(view: TimePickerDialog?, hourOfDay: Int, minute: Int, second: Int) {
        // Reads the value stored by onDateSet, so the picked date is kept and only the time
        // changes. Milliseconds are left as they were.
        val currentDate = getDateOfTag(pickerDateType)

        val calendar = Calendar.getInstance()
        calendar.time = currentDate
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, second)

        setDateOfTag(pickerDateType, calendar.timeInMillis)

        // TimePickerDialog is the last picker to be shown so all can flags be reset
        pickerDateType = PickerDateType.NONE
    }

    /**
     * Sets the end date of the work interval. This will also set the duration.
     * @param endDate the UNIX timestamp which will be the new end date
     */
    override fun onEndDateChanged(endDate: Double) {
        to = endDate
        notifyPropertyChanged(BR._all)
    }

    override fun fragmentHasMenu(): Boolean {
        return true
    }

    /**
     * The date types which can be shows within the picker dialogs.
     */
    internal enum class PickerDateType {
        NONE,
        FROM,
        TO
    }
}
