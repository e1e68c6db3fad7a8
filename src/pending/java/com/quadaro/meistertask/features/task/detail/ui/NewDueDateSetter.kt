/*
 * Handles the date, time and removal callbacks of the due date picker for one task. Each callback
 * writes the due date into the task as epoch milliseconds stored as a Double, then saves it. New
 * tasks are saved through saveWithoutChangeEntry(true) and existing ones through save(). After a
 * date or time is set, two follow-ups run: a throttled prompt toward notification settings, and a
 * coroutine on the given scope that either assigns someone or shows a one-time assignee hint.
 * Dialogs and intents are not shown here; they are handed to the onDialogShow and onStartActivity
 * callbacks.
 */
package com.quadaro.meistertask.features.task.detail.ui

import tracking.TaskDuedateSelectEvent as DueDateChangedEvent
import tracking.TaskDuedateClearEvent as DueDateClearedEvent
import tracking.TaskDuedateTodayEvent as DueDateTodayEvent
import Dd.a_2
import duedate.DueDatePicker
import duedate.DueDateRemover

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.provider.Settings
import android.widget.DatePicker
import android.widget.TimePicker

import androidx.fragment.app.DialogFragment

import com.quadaro.meisterkit.dialog.OkDialog
import com.quadaro.meisterkit.dialog.YesNoDialog
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.Strings
import com.quadaro.meistertask.features.settings.SettingsActivity
import com.quadaro.meistertask.util.DueDateNotificationUtil
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Task
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.usecase.task.AssignTaskUseCase
import com.quadaro.shared.util.ONE_DAY
import com.quadaro.shared.util.currentTime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import p0.q_2

import java.util.Calendar
import java.util.TimeZone

import kotlin.math.abs

/**
 * Implements all three listener interfaces, so one instance can serve as the date, time and
 * removal listener for the same task.
 */
class NewDueDateSetter(
    private val task: Task,
    private val taskProject: Project,
    private val isNewTask: Boolean,
    private val onDialogShow: (DialogFragment) -> Unit,
    private val onStartActivity: (Intent) -> Unit,
    private val scope: CoroutineScope,
    private val assignTask: AssignTaskUseCase,
) : DueDatePicker.DateSetListener, DueDatePicker.TimeSetListener, DueDateRemover.DueDateRemoveListener {

    private val context = Meistertask.appContext()

    /**
     * Runs in a launched coroutine, so it returns before the lookup finishes. A task that already
     * has an assignee is left as it is. Otherwise the number of people in the task's project
     * decides the outcome: none does nothing, exactly one is assigned directly, and several
     * trigger a hint dialog.
     */
    private fun showDueDateHintOrAssign(task: Task) {
        scope.launch {
            if (task.hasAssignee()) {
                return@launch
            }
            val persons = PersonRepository.instance.getPersons(this@NewDueDateSetter.taskProject.remoteId)

            if (persons.size == 1) {
                val sectionPerson = persons.first()
                this@NewDueDateSetter.assignTask.assign(task, sectionPerson.remoteId, true)
            } else if (persons.size > 1) {
                // The preferences file and the flag key use the same string. The flag becomes true
                // only when OK is clicked, so a dialog closed another way shows again on the next
                // date or time change.
                val sharedPreferences: SharedPreferences = context.getSharedPreferences(PREFS_DUE_DATE, Context.MODE_PRIVATE)
                if (!sharedPreferences.getBoolean(PREFS_DUE_DATE, false)) {
                    val dialog =
                        OkDialog
                            .create()
                            .setMessage(Strings.dueDateAssigneeHintMessage)
                            .setOkClickListener { _, _ ->
                                sharedPreferences
                                    .edit()
                                    .putBoolean(
                                        PREFS_DUE_DATE,
                                        true,
                                    )
                                    .apply()
                            }
                            .getDialogFragment()
                    onDialogShow(dialog)
                }
            }
        }
    }

    /**
     * Shows a hint to the user that no notifications will be shown if they have notifications turned off.
     */
    private fun showNotificationSettingsHint() {
        val sharedPreferences: SharedPreferences = context.getSharedPreferences(PREFS_DUE_DATE_SETTINGS, Context.MODE_PRIVATE)
        // A missing timestamp reads as 0, so the first call passes the check below.
        val lastShowTime = sharedPreferences.getLong(DUE_DATE_NOTIFICATION_DATE_KEY, 0L)
        // Throttles the hint: if it was last shown at time T, it appears again only once the
        // current time is past T + ONE_DAY.
        if (lastShowTime < currentTime().toLong() - ONE_DAY) {
            // Picks the screen to offer. When q_2.c(context).a() is false, it opens the system
            // notification settings for this package. Otherwise it opens the in-app settings when
            // due date notifications are off there, and otherwise nothing.
            val intent: Intent? =
                if (!q_2.c(context).a()) {
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                } else if (!DueDateNotificationUtil.isDueDateNotificationEnabled(context)) {
                    SettingsActivity.createIntent(context)
                } else {
                    null
                }
            // The timestamp is stored only when a dialog is actually shown, and before the user
            // answers, so declining still counts toward the one-day throttle.
            if (intent != null) {
                sharedPreferences
                    .edit()
                    .putLong(DUE_DATE_NOTIFICATION_DATE_KEY, currentTime().toLong())
                    .apply()
                val dlg =
                    YesNoDialog
                        .create()
                        .setMessage(Strings.dueDateNotificationHintMessage)
                        .setPositiveButtonText(Strings.dueDateNotificationHintPositive)
                        .setNegativeButtonText(Strings.dueDateNotificationHintNegative)
                        .setPositiveClickListener { _, _ -> onStartActivity(intent) }
                        .getDialogFragment()
                onDialogShow(dlg)
            }
        }
    }

    // region DueDateUtils
    private fun trackDueDateIfToday(newDate: Calendar) {
        val today = Calendar.getInstance()
        today[Calendar.HOUR_OF_DAY] = 0
        today[Calendar.MINUTE] = 0
        today[Calendar.SECOND] = 0
        today[Calendar.MILLISECOND] = 0
        // Whether the new due date falls on the same calendar day as today
        val isToday = newDate[Calendar.YEAR] == today[Calendar.YEAR] && newDate[Calendar.DAY_OF_YEAR] == today[Calendar.DAY_OF_YEAR]
        // Only a date on today's calendar day counts. For example, today 12:00 is tracked, while
        // yesterday 12:00 and tomorrow 00:30 are not.
        if (isToday) {
            DueDateTodayEvent().track()
        }
    }
    // endregion

    // region DueDateRemover.DueDateRemoveListener
    override fun onDueDateRemoved() {
        // Unlike setting a date, removal shows no hints and assigns no one.
        task.dueDate = null
        if (isNewTask) {
            task.saveWithoutChangeEntry(true)
        } else {
            task.save()
        }
        DueDateClearedEvent().track()
    }
    // endregion

    // region DueDatePicker.DateSetListener
    override fun onDateSet(
        view: DatePicker,
        year: Int,
        month: Int,
        dayOfMonth: Int,
    ) {
        a_2.a("onDateSet %s, %s, %s", year, month, dayOfMonth)

        val dueDate: Calendar = Calendar.getInstance()
        dueDate.timeZone = TimeZone.getDefault()
        // Calendar months are zero-based, as DatePicker passes them. Keeping the old timeInMillis
        // keeps its time of day: a due date of 15:30 on the 3rd moved to the 10th becomes 15:30 on
        // the 10th.
        if (task.dueDate != null) {
            dueDate.timeInMillis = task.dueDate!!.toLong()
            // Set date
            dueDate.set(year, month, dayOfMonth)
        } else {
            // No previous due date: default to noon
            dueDate.set(year, month, dayOfMonth, 12, 0, 0)
        }

        task.dueDate = dueDate.timeInMillis.toDouble()
        if (isNewTask) {
            task.saveWithoutChangeEntry(true)
        } else {
            task.save()
        }
        showNotificationSettingsHint()
        showDueDateHintOrAssign(task)

        // Both the check and the stored date use the default time zone, so "today" means the local
        // calendar day.
        trackDueDateIfToday(dueDate)
        DueDateChangedEvent().track()
    } // endregion

    // region DueDatePicker.TimeSetListener
    override fun onTimeSet(
        view: TimePicker,
        hourOfDay: Int,
        minute: Int,
    ) {
        a_2.a("onTimeSet %s, %s", hourOfDay, minute)

        val dueDate: Calendar = Calendar.getInstance()
        dueDate.timeZone = TimeZone.getDefault()
        // With no due date, this starts from the current time, so the time lands on today in the
        // default zone.
        dueDate.timeInMillis = task.dueDate?.toLong() ?: currentTime().toLong()

        // Set time
        dueDate[Calendar.HOUR_OF_DAY] = hourOfDay
        dueDate[Calendar.MINUTE] = minute
        // Seconds are zeroed, so picking 09:05 for a due date of 14:37:42 gives 09:05:00 on the
        // same day.
        dueDate[Calendar.SECOND] = 0

        task.dueDate = dueDate.time.time.toDouble()

        if (isNewTask) {
            task.saveWithoutChangeEntry(true)
        } else {
            task.save()
        }
        // Unlike onDateSet, no tracking events are sent after a time change.
        showNotificationSettingsHint()
        showDueDateHintOrAssign(task)
    }

    companion object {
        /**
         * The same string also serves as the preferences file name in showDueDateHintOrAssign.
         */
        private const val PREFS_DUE_DATE = "com.quadaro.shared.TaskDetailActivityViewModel.PREFS_DUE_DATE"
        /**
         * Separate preferences file that holds the last time the notification hint was shown,
         * under DUE_DATE_NOTIFICATION_DATE_KEY.
         */
        private const val PREFS_DUE_DATE_SETTINGS = "com.quadaro.shared.NewDueDateSetter.DUE_DATE_SETTER_PREFS"
        private const val DUE_DATE_NOTIFICATION_DATE_KEY =
            "com.quadaro.shared.NewDueDateSetter.DUE_DATE_NOTIFICATION_DATE_KEY"
    }
}
