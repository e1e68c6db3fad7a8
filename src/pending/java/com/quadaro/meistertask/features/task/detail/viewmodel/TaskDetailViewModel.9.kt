package com.quadaro.meistertask.features.task.detail.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.F_2
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quadaro.meistertask.features.common.usecase.LocalChangesChecker
import com.quadaro.meistertask.features.common.usecase.ProjectRoleProvider
import com.quadaro.meistertask.features.common.usecase.task.GetTaskSubscriptions
import com.quadaro.meistertask.features.common.usecase.task.SetTaskSectionUseCase
import com.quadaro.meistertask.features.common.usecase.task.subtask.ReorderSubtask
import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailDataProvider
import com.quadaro.meistertask.features.task.detail.adapter.TaskTitleViewModel
import com.quadaro.meistertask.util.extension.Settings
import com.quadaro.meistertask.util.extension.collectChanges
import com.quadaro.shared.model.PersonalChecklistItem
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.Task
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.repository.ObjectActionRepository
import com.quadaro.shared.util.syncChanges
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tracking.SubtaskReorderEvent
import tracking.TaskCreateEvent

class TaskDetailViewModel(
    private val getUserRole: ProjectRoleProvider,
    private val setTaskSection: SetTaskSectionUseCase,
    private val getTaskWatchers: GetTaskSubscriptions,
    private val localChangesState: LocalChangesChecker,
) :
    BaseViewModel2<Task>(),
    TaskTitleViewModel.TitleValidator {
    // region Variables ***********************************************************************************************************************************************

    private lateinit var reorderSubtask: ReorderSubtask

    private var isNewTask: Boolean = false

    private lateinit var _isLoading: MutableStateFlow<Boolean>
    private lateinit var _isChecklistItemFocused: F_2<Boolean>

    interface Factory {
        fun create(
            builder: Builder,
            getUserRole: ProjectRoleProvider,
            setTaskSection: SetTaskSectionUseCase,
            getTaskWatchers: GetTaskSubscriptions,
            localChangesState: LocalChangesChecker
        ): TaskDetailViewModel
    }

    enum class TaskType {
        NEW, RECURRING, EXISTING
    }

    @SuppressLint("MissingSuperCall")
    override fun onUpdate(
        clazz: Class<Any>,
        remoteId: Long
    ) {
        when (clazz) {
            // The task got its remote id: load it
            Task::class.java -> {
                // Only the first remote id is taken. Once mainModelId holds a real id, later Task
                // updates do not reload.
                if (mainModelId <= -1) {
                    mainModelId = remoteId
                    loadTaskById()
                }
            }
            // A section was updated: move a task with a temporary section id into it
            Section::class.java -> {
                zb.a_2.a.a("onUpdate tdvm section: $remoteId | in task ${task?.remoteId}")
                task?.let { currentTask ->
                    if ((currentTask.sectionID ?: 0L) < -1L) {
                        viewModelScope.launch {
                            // This reads task again inside the coroutine, because it may have
                            // become null by the time the launch runs.
                            val taskRemoteId = task?.remoteId ?: return@launch
                            setTaskSection(taskRemoteId, remoteId)
                        }
                    }
                }
                // Section updates return here, so saveTemporaryNotes is only reached for Task and
                // other classes.
                return
            }

            else -> {
                zb.a_2.a.a("onUpdate tdvm, class: " + clazz.simpleName + ", remoteId: " + remoteId)
            }
        }
        saveTemporaryNotes()
    }

    fun reloadContentForAdapter() {
        // Cancel a reload that is still running
        if (contentLoadJob?.isActive == true) {
            contentLoadJob?.cancel()
        }
        contentLoadJob = viewModelScope.launch {
            delay(50)
            taskDetailDataProvider.generateContentForAdapter(task, builder.taskType)
            _isLoading.value = false
        }
    }

    private var taskAlreadySaved = false

    private var shouldDeleteNewTask = false

    lateinit var taskDetailDataProvider: TaskDetailDataProvider

    private lateinit var objectActionRepo: ObjectActionRepository

    private var contentLoadJob: Job? = null

    private var personalChecklistItem: PersonalChecklistItem? = null

    fun removeTaskPin() {
        runInViewModelScope {
            removeTaskPinSuspend()
        }
    }

    fun resetTaskActivities() {
        reloadContentForAdapter()
    }

    fun saveNewSubtaskPosition(
        parentTaskId: Long,
        fromPosition: Int,
        toPosition: Int
    ) {
        viewModelScope.launch {
            reorderSubtask(
                parentTaskId,
                fromPosition,
                toPosition,
            )
            SubtaskReorderEvent().track()
        }
    }

    fun saveTask(onTaskSaved: () -> Unit) {
        // The flag is cleared before the save starts, even if task turns out to be null.
        shouldDeleteNewTask = false
        // The save runs on IO, but onTaskSaved is always called on Main afterwards, including when
        // task is null and nothing was saved.
        viewModelScope.launch(Dispatchers.IO) {
            task?.let {
                // This is set before syncing and saving, so it is already true if either step
                // later throws.
                taskAlreadySaved = true
                it.setStatus(Task.TaskStatus.Actionable)
                // Collect changes from the Task
                collectChanges(it, personalChecklistItem).syncChanges(listener = {})

                // remember the task's section as the last used section
                Settings.setLastUsedSectionId(it.sectionID)

                // save Task to DB
                it.saveWithoutChangeEntry(true)

                TaskCreateEvent().track()
            }
            withContext(Dispatchers.Main) {
                onTaskSaved()
            }
        }
    }

    fun setChecklistItemFocused(value: Boolean) {
        _isChecklistItemFocused.n(value)
    }

    fun setDueDateForObjectAction(dueDateValue: Int) {
        // modifies the due date for the object action
        viewModelScope.launch(Dispatchers.IO) {
            // Get the object action of the task
            val model =
                task?.remoteId?.let { objectActionRepo.findByTaskId(it) }
                ?: return@launch

            // parse the params
            val jObject: JsonObject = model.paramsAsJson

            // A value of -1 means no due date, so the key is dropped instead of being stored as
            // -1.
            if (dueDateValue == -1) {
                // remove the element from json string
                jObject.remove("due_in")
            } else {
                // add the due date to json string
                jObject.addProperty("due_in", dueDateValue)
            }
            model.params = jObject.toString()
            // save the model
            if (isNewTask()) model.saveWithoutChangeEntry(true) else model.save()

            // refresh adapter items
            reloadContentForAdapter()
        }
    }

    fun setShouldDeleteNewTask(shouldDeleteNewTask: Boolean) {
        this.shouldDeleteNewTask = shouldDeleteNewTask
    }

}
