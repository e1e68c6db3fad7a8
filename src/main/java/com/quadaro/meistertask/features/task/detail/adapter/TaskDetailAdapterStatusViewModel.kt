/*
 * Builds the status section of a task detail screen from one LiveData of TaskDetailData: a status
 * line, a "completed by" line, whether the action button is shown, and the button's own label and
 * color. taskStatusString is recomputed whenever the data changes or timerTick fires. startTimer
 * registers this object as a lifecycle observer and, while time tracking is active, ticks once a
 * second. onStop and onDestroy both cancel the timer, drop the listener and unregister, so
 * startTimer and setTaskEditRequestListener must be called again once the screen comes back.
 */
package com.quadaro.meistertask.features.task.detail.adapter

import android.content.res.Resources
import android.text.format.DateFormat
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import com.quadaro.meistertask.ColorResources
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.util.extension.getStatusChangePerson
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Task
import com.quadaro.shared.permissions.PermissionData
import com.quadaro.shared.permissions.TaskPermission
import com.quadaro.shared.util.DateHelper
import com.quadaro.shared.util.extensions.combineWith
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import taskdetail.callbacks.TaskDetailListener
import app.task.detail.TaskDetailData
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class TaskDetailAdapterStatusViewModel(
    val taskDetailData: LiveData<TaskDetailData>,
    private val resources: Resources,
    private val permissionData: PermissionData,
    private var taskEditRequestListener: TaskDetailListener?,
    private val lifecycle: Lifecycle,
) : DefaultLifecycleObserver {
    companion object {
        /**
         * Picks the label and color from the task's last status. When a work interval is active,
         * no case runs, so the text stays empty and the color stays 0, which is a fully
         * transparent color int. An unmatched or null status returns early and leaves the button
         * as it was.
         */
        @JvmStatic
        fun bindActionButton(
            button: Button,
            taskDetailData: TaskDetailData,
        ) {
            val resources = button.resources
            var color = 0
            var text = ""

            if (taskDetailData.activeWorkInterval == null) {
                when (taskDetailData.task?.getLastStatus()) {
                    Task.TaskStatus.Actionable -> {
                        text = resources.getString(ResourceIds.actionComplete)
                        color = ContextCompat.getColor(button.context, ColorResources.actionColor)
                    }
                    Task.TaskStatus.Completed -> {
                        text = resources.getString(ResourceIds.actionArchive)
                        color = ContextCompat.getColor(button.context, ColorResources.archiveActionColor)
                    }
                    Task.TaskStatus.Archived, Task.TaskStatus.Trashed -> {
                        text = resources.getString(ResourceIds.actionRestore)
                        color = ContextCompat.getColor(button.context, ColorResources.actionColor)
                    }
                    else -> return
                }
            }
            // The label is upper-cased with the device's default locale before it is applied.
            val transformedString: String = text.uppercase(Locale.getDefault())
            button.text = transformedString
            button.setTextColor(color)
        }
    }

    /**
     * Set and replaced only by startTimer; cleared by onDestroy.
     */
    private var timer: Timer? = null
    val completeInfo: LiveData<String?>

    /**
     * performLastStatusAction reads this to skip every status action while a work interval is
     * running.
     */
    private val activeWorkInterval = taskDetailData.map { it.activeWorkInterval }
    private val completedByFormat = resources.getString(ResourceIds.completedByFormat)
    private val unknownPersonName = resources.getString(ResourceIds.unknownPerson)
    /**
     * The Boolean value is never read; each post only forces taskStatusString to recompute so the
     * elapsed time shown stays current.
     */
    private val timerTick = MutableLiveData<Boolean>()

    init {
        // Yields null unless the task's raw status equals Completed. mapLatest cancels any
        // unfinished computation when newer data arrives. A task completed by someone with no
        // first name gives completedByFormat filled with unknownPersonName, then a space, then the
        // formatted date.
        completeInfo =
            taskDetailData
                .asFlow()
                .mapLatest {
                    it.task ?: return@mapLatest null

                    if (it.task.status != Task.TaskStatus.Completed.value) return@mapLatest null

                    val person = it.task.getStatusChangePerson()
                    val name = person?.firstname ?: unknownPersonName
                    val statusDate = formatStatusDate(it.task)
                    return@mapLatest String.format(
                        "%s %s",
                        String.format(completedByFormat, name),
                        statusDate,
                    )
                }.asLiveData(Dispatchers.Default)
    }

    /**
     * DateFormat treats statusUpdatedAt as epoch milliseconds and renders it in the device's time
     * zone, as in "Mar 05, 2024, 14:30".
     */
    private fun formatStatusDate(task: Task): String =
        DateFormat
            .format("MMM dd, yyyy, HH:mm", task.statusUpdatedAt.toLong())
            .toString()

    /**
     * Matches the raw status against the permission for the next step in the cycle. Trashed,
     * unknown or missing statuses give false.
     */
    val isShowActionButton =
        taskDetailData.map { data ->
            when (data.task?.status) {
                Task.TaskStatus.Actionable.value -> TaskPermission.Action.COMPLETE.isAllowed(permissionData)
                Task.TaskStatus.Completed.value -> TaskPermission.Action.ARCHIVE.isAllowed(permissionData)
                Task.TaskStatus.Archived.value -> TaskPermission.Action.RESTORE.isAllowed(permissionData)
                else -> false
            }
        }

    val isTimeTrackingActive = taskDetailData.map { it.isTimeTrackingActive() }

    /**
     * Prefers the display name of whoever changed the status, falling back to the unknown-person
     * string.
     */
    private suspend fun personWhoChanged(task: Task): String =
        task.getStatusChangePerson()?.displayName ?: unknownPersonName

    /**
     * Checks in priority order: the running duration while tracking, then the archived-project
     * notice, then text for the last status. distinctUntilChanged drops repeated strings, so ticks
     * with tracking off emit nothing new. conflate keeps only the newest value if the collector
     * falls behind.
     */
    val taskStatusString: LiveData<String> =
        timerTick
            .combineWith(taskDetailData) { _, data -> data }
            .asFlow()
            .map { data ->
                // Time
                if (data?.isTimeTrackingActive() == true) {
                    // The elapsed value is DateHelper.now() minus startedAt. It is skipped when
                    // there is no start time, and the checks below then apply.
                    data.activeWorkInterval?.startedAt?.toDouble()?.let {
                        return@map DateHelper.formatDuration(
                            (DateHelper.now() - it).toLong(),
                        )
                    }
                }

                // Project Archived
                if (data?.taskProject?.status == Project.ProjectStatus.Archived) {
                    return@map resources.getString(ResourceIds.statusProjectArchived)
                }

                // Task Status
                data?.task?.let { task ->
                    when (task.getLastStatus()) {
                        Task.TaskStatus.Actionable -> {
                            resources.getString(ResourceIds.statusOpen)
                        }
                        Task.TaskStatus.Completed -> {
                            resources.getString(ResourceIds.statusCompleted)
                        }
                        Task.TaskStatus.Trashed -> {
                            personWhoChanged(task) + " " + resources.getString(ResourceIds.statusTrashedSuffix)
                        }
                        Task.TaskStatus.Archived -> {
                            personWhoChanged(task) + " " + resources.getString(ResourceIds.statusArchivedSuffix)
                        }
                        else -> "test"
                    }
                } ?: return@map "test"
            }
            .distinctUntilChanged()
            .conflate()
            .asLiveData(Dispatchers.Default)

    /**
     * Uses the same status-to-action mapping as bindActionButton, so a tap runs what the button
     * label offers. With no listener attached, nothing happens.
     */
    fun performLastStatusAction() {
        if (activeWorkInterval.value == null) {
            when (taskDetailData.value?.task?.getLastStatus()) {
                Task.TaskStatus.Actionable -> {
                    taskEditRequestListener?.completeTask()
                }
                Task.TaskStatus.Completed -> {
                    taskEditRequestListener?.archiveTask()
                }
                Task.TaskStatus.Archived, Task.TaskStatus.Trashed -> {
                    taskEditRequestListener?.activateTask()
                }
                else -> return
            }
        }
    }

    /**
     * Releases the listener and the timer thread so neither outlives the screen.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        taskEditRequestListener = null
        timer?.cancel()
        timer = null
        lifecycle.removeObserver(this)
    }

    /**
     * Stopping tears down in the same way, so ticking does not continue in the background.
     */
    override fun onStop(owner: LifecycleOwner) {
        onDestroy(owner)
    }

    /**
     * Removing before adding leaves a single registration after repeated calls. Any earlier timer
     * is cancelled first, and the new timer is created only while tracking is active.
     */
    fun startTimer() {
        lifecycle.removeObserver(this)
        lifecycle.addObserver(this)
        timer?.cancel()
        if (taskDetailData.value?.isTimeTrackingActive() == true) {
            timer =
                Timer().apply {
                    schedule(
                        object : TimerTask() {
                            override fun run() {
                                // TimerTask runs on the Timer's own thread, so postValue is needed
                                // to hand the tick to the main thread.
                                timerTick.postValue(true)
                            }
                        },
                        0,
                        1000L,
                    )
                }
        }
    }

    /**
     * Lets a listener be attached again after onStop or onDestroy cleared it.
     */
    fun setTaskEditRequestListener(taskDetailListener: TaskDetailListener?) {
        taskEditRequestListener = taskDetailListener
    }
}
