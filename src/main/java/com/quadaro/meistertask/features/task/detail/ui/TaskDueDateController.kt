/*
 * Applies the results of the date, time and clear pickers to a task's due date, saves the task and
 * runs follow-ups. onDateSet keeps an existing due date's time of day or else starts at noon, and
 * onTimeSet then rewrites only the time of that stored date, so a date must be set first. After a
 * date or time change, a prompt may offer notification settings at most once per 24 hours, and an
 * unassigned task is given to the project's only member or the user gets a one-time hint. Dialogs
 * and activity launches go out through the two constructor callbacks rather than being shown here.
 */
package com.quadaro.meistertask.features.task.detail.ui

import app.tracking.TrackableEvent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.widget.DatePicker
import android.widget.TimePicker
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.DialogFragment
import com.quadaro.meisterkit.dialog.OkDialog
import com.quadaro.meisterkit.dialog.YesNoDialog
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.features.settings.SettingsActivity
import com.quadaro.meistertask.util.DueDateNotificationUtil
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Task
import com.quadaro.shared.util.DateHelper
import com.quadaro.shared.util.DateHelper.now
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction as ModelEvent
import logging.Logger
import picker.ClearableDatePickerDialog
import picker.TimePickerDialogWrapper
import tracking.TaskDuedateClearEvent
import tracking.TaskDuedateSelectEvent
import tracking.TaskDuedateTodayEvent
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.abs

/**
 * isNewTask selects saveWithoutChangeEntry(true) over save() for every write this class makes,
 * including the one after auto-assignment.
 */
class TaskDueDateController(
    private val task: Task,
    private val taskProject: Project,
    private val isNewTask: Boolean,
    private val onDialogShow: (DialogFragment) -> Unit,
    private val onStartActivity: (Intent) -> Unit,
) : ClearableDatePickerDialog.DateSetListener,
    ClearableDatePickerDialog.DateClearListener,
    TimePickerDialogWrapper.TimeSetListener {
    /**
     * Application-wide context, used for the preference files and the notification-enabled check.
     */
    private val context = Meistertask.appContext

    override fun onClear() {
        // Removing the due date skips the reminder prompt and assignment steps that the set paths
        // run.
        task.dueDate = null
        if (isNewTask) {
            task.saveWithoutChangeEntry(true)
        } else {
            task.save()
        }
        with(TrackableEvent) { TaskDuedateClearEvent().track() }
    }

    override fun onDateSet(
        view: DatePicker,
        year: Int,
        month: Int,
        dayOfMonth: Int,
    ) {
        Logger.instance.log("onDateSet %s, %s, %s", year, month, dayOfMonth)

        // A default-time-zone calendar, so the picker's year, month and day are read as local
        // calendar dates.
        val c = Calendar.getInstance()
        c.timeZone = TimeZone.getDefault()

        // With an existing due date only the date part changes. For example, a task due at 15:30
        // that is moved to 3 May stays due at 15:30 on 3 May.
        task.dueDate?.let {
            c.timeInMillis = it.toLong()
            c.set(year, month, dayOfMonth)
        } ?: run {
            // With no due date yet, the new date starts at DEFAULT_SPAN (12) o'clock with minutes
            // and seconds at zero.
            c.set(
                year,
                month,
                dayOfMonth,
                DEFAULT_SPAN,
                0,
                0,
            )
        }
        // The due date is stored as epoch milliseconds in a Double.
        task.dueDate = c.timeInMillis.toDouble()

        if (isNewTask) {
            task.saveWithoutChangeEntry(true)
        } else {
            task.save()
        }
        // These follow-ups run only after the task has been saved; assignment may then save it a
        // second time.
        showNotificationReminderIfNeeded()
        assignSingleMemberIfUnassigned(task)
        trackIfDueToday(c)
        with(TrackableEvent) { TaskDuedateSelectEvent().track() }
    }

    override fun onTimeSet(
        view: TimePicker,
        hourOfDay: Int,
        minute: Int,
    ) {
        Logger.instance.log("onTimeSet %s, %s", hourOfDay, minute)

        val c = Calendar.getInstance()
        c.timeZone = TimeZone.getDefault()
        // The !! needs a due date to exist already, so this path only works after a date has been
        // set.
        c.timeInMillis = task.dueDate!!.toLong()
        // Only the hour, minute and second change; the date part of the stored due date stays the
        // same.
        c.set(
            Calendar.HOUR_OF_DAY,
            hourOfDay,
        )
        c.set(Calendar.MINUTE, minute)
        c.set(Calendar.SECOND, 0)
        task.dueDate = c.time.time.toDouble()

        if (isNewTask) {
            task.saveWithoutChangeEntry(true)
        } else {
            task.save()
        }
        showNotificationReminderIfNeeded()
        assignSingleMemberIfUnassigned(task)
    }

    private fun assignSingleMemberIfUnassigned(task: Task) {
        // The member lookup is asynchronous. The controller is passed to the static handler so it
        // can reach isNewTask, context and onDialogShow.
        if (!task.hasAssignee()) {
            Project.getMembers(taskProject.remoteId) { resultType: ModelEvent<*>, tResult: List<Person> ->
                handleMembersResult(task, this, resultType, tResult)
            }
        }
    }

    /**
     * Shows the prompt only when getInsightsIntent finds something to fix. With no stored
     * timestamp, the default 0 passes the check, so the first call can show it.
     */
    private fun showNotificationReminderIfNeeded() {
        val prefs =
            context.getSharedPreferences(
                "com.quadaro.shared.NewDueDateSetter.DUE_DATE_SETTER_PREFS",
                Context.MODE_PRIVATE,
            )
        val lastDate = prefs.getLong("com.quadaro.shared.NewDueDateSetter.DUE_DATE_NOTIFICATION_DATE_KEY", 0)
        // If the prompt was last recorded at time T, it can show again only once now is later than
        // T plus one day.
        if (lastDate < now().toLong() - DateHelper.millisPerDay) {
            getInsightsIntent?.let {
                // The timestamp is written before the dialog appears, so the 24-hour window starts
                // when the prompt is offered, not when it is accepted. When the intent is null,
                // nothing is stored and the check repeats on the next change.
                prefs
                    .edit()
                    .putLong("com.quadaro.shared.NewDueDateSetter.DUE_DATE_NOTIFICATION_DATE_KEY", now().toLong())
                    .apply()
                val dialog =
                    YesNoDialog
                        .builder()
                        .setMessage(ResourceIds.enableDueDateRemindersMessage)
                        .setPositiveButtonText(ResourceIds.dueDateReminderPositiveButton)
                        .setNegativeButtonText(ResourceIds.dueDateReminderNegativeButton)
                        .setPositiveClickListener(
                            DialogInterface.OnClickListener { _: DialogInterface?, _: Int ->
                                this.openNotificationSettings(
                                    it,
                                )
                            },
                        ).getDialogFragment()

                onDialogShow(dialog)
            }
        }
    }

    /**
     * Returns the system per-app notification screen when the app's notifications are off.
     * Otherwise it returns the app's own notification settings when
     * DueDateNotificationUtil.hasNotificationOffset is false, and null when neither case applies.
     */
    private val getInsightsIntent: Intent?
        get() {
            if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                // These are the platform's standard action and package extra for opening one app's
                // notification settings.
                return Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                    .putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
            } else if (!DueDateNotificationUtil.hasNotificationOffset(context)) {
                return SettingsActivity.createNotificationsIntent(context)
            }
            return null
        }

    private fun openNotificationSettings(intent: Intent) {
        onStartActivity(intent)
    }

    private fun trackIfDueToday(selectedDate: Calendar) {
        // today is the start of the current local day.
        val today = Calendar.getInstance()
        today[Calendar.HOUR_OF_DAY] = 0
        today[Calendar.MINUTE] = 0
        today[Calendar.SECOND] = 0
        today[Calendar.MILLISECOND] = 0

        // Division by one day's milliseconds truncates toward zero. For example, 12:00 today gives
        // 12 hours, so days is 0, while 12:00 tomorrow gives 36 hours, so days is 1.
        val days = (selectedDate.timeInMillis - today.timeInMillis) / (24L * 60L * 60L * 1000L)
        // The first condition is needed because truncation also turns 23:00 yesterday (minus 1
        // hour) into days 0.
        if (selectedDate.timeInMillis >= today.timeInMillis && abs(days) < 1L) {
            with(TrackableEvent) { TaskDuedateTodayEvent().track() }
        }
    }

    companion object {
        /**
         * The hour of day used when a date is picked for a task that had no due date.
         */
        private const val DEFAULT_SPAN = 12

        private fun handleMembersResult(
            task: Task,
            taskDueDateController: TaskDueDateController,
            model: ModelEvent<*>,
            persons: List<Person>,
        ) {
            // 1. Only assign implicitly when the project has a single member
            when {
                // An empty member list falls through both branches and changes nothing.
                persons.size == 1 -> {
                    task.assignTo(persons[0].remoteId, taskDueDateController.isNewTask)
                    if (taskDueDateController.isNewTask) {
                        task.saveWithoutChangeEntry(true)
                    } else {
                        task.save()
                    }
                }
                persons.size > 1 -> {
                    // 2. If there are multiple members in this project, then assignment is not implicitly possible, so let the user know that.
                    val prefs =
                        taskDueDateController.context.getSharedPreferences(
                            "com.quadaro.shared.TaskDetailActivityViewModel.PREFS_DUE_DATE",
                            Context.MODE_PRIVATE,
                        )
                    // The same string serves as both the preference file name and the key. The
                    // flag is set only from the OK click, so closing the dialog any other way
                    // shows the hint again on the next unassigned date change.
                    if (!prefs.getBoolean("com.quadaro.shared.TaskDetailActivityViewModel.PREFS_DUE_DATE", false)) {
                        // 3. Remember that the hint was shown once the user confirms it.
                        val d =
                            OkDialog.builder()
                                .setMessage(ResourceIds.dueDateMultipleMembersHint)
                                .setOkClickListener { _, _ ->
                                    markDueDateHintShown(
                                        prefs,
                                    )
                                }.dialogFragment
                        taskDueDateController.onDialogShow(d)
                    }
                }
            }
        }

        private fun markDueDateHintShown(prefs: SharedPreferences) {
            prefs
                .edit()
                .putBoolean(
                    "com.quadaro.shared.TaskDetailActivityViewModel.PREFS_DUE_DATE",
                    true,
                ).apply()
        }
    }
}
