package com.quadaro.meistertask.features.task.detail.viewmodel

import androidx.lifecycle.viewModelScope
import com.quadaro.meisterkit.rating.RatingManager
import com.quadaro.meisterkit.utils.ErrorReporter
import com.quadaro.meistertask.features.common.usecase.LocalChangesChecker
import com.quadaro.meistertask.features.common.usecase.ProjectRoleProvider
import com.quadaro.meistertask.features.common.usecase.task.GetTaskSubscriptions
import com.quadaro.meistertask.features.common.usecase.task.SetTaskSectionUseCase
import com.quadaro.meistertask.features.rating.MeistertaskRatingConfiguration
import com.quadaro.meistertask.features.task.detail.adapter.TaskTitleViewModel
import com.quadaro.meistertask.sync.util.extensions.identifierId
import com.quadaro.meistertask.util.extension.currentSyncEngine
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Identifier
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Pin
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectSetting
import com.quadaro.shared.model.SequencedModel
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.TaskPin
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.network.ApiClient
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.repository.TaskPinRepository
import com.quadaro.shared.repository.WorkIntervalRepository
import com.quadaro.shared.service.SyncService
import com.quadaro.shared.util.DateHelper
import com.quadaro.shared.util.LocalAttachmentFile
import com.quadaro.shared.util.StaticLongHolder
import com.quadaro.shared.util.network.NetworkListener
import tracking.EventTracker
import tracking.PinsChangedEvent
import tracking.TaskClonedEvent
import tracking.TaskCompleteEvent
import api.SecondApiService
import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.combine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Excerpt of TaskDetailViewModel: this part handles observing network and local-change state,
// removing and changing task pins, time tracking, archiving, completing, cloning and attachments.
// Members used here that are declared in other parts:
//   private fun getSafeContext(): Context
//   fun getTask(): Task?
//   fun getTaskProject(): Project?
//   fun isNewTask(): Boolean
//   fun saveTask(onTaskSaved: () -> Unit)
//   private fun saveTask()
//   class Builder : Parcelable
class TaskDetailViewModel(
    builder: Builder,
    private val getUserRole: ProjectRoleProvider,
    private val setTaskSection: SetTaskSectionUseCase,
    private val getTaskWatchers: GetTaskSubscriptions,
    internal val localChangesState: LocalChangesChecker,
    internal val ratingManager: RatingManager,
    private val taskPinRepository: TaskPinRepository,
    private val networkListener: NetworkListener,
    internal val workIntervalRepo: WorkIntervalRepository,
    private val projectRepository: ProjectRepository
) : BaseViewModel2<Task>(), TaskTitleViewModel.TitleValidator {

    internal var currentUser: Person? = null

    private var isTaskFetchedFromSync = false

    private var taskProject: Project? = null

    private var isNewTask = false

    private fun observeNetworkStateAndLocalChanges() {
        viewModelScope.launch {
            // This runs on every emission of either flow, so the state is recomputed and fetchTask
            // is called on each network change and on each change in the pending-operations count.
            val networkAndLocalChangesTransform: suspend (Boolean, Int) -> Unit = { isNetworkAvailable, pendingOperationsCount ->
                val shouldFetch = taskProject?.remoteId?.let { shouldFetchTask(it) } ?: false
                when {
                    // Being offline takes precedence. Because of this, the next branch is only
                    // reached when the network is available, so shouldFetch alone is enough to
                    // show SYNCING.
                    !isNetworkAvailable -> connectionStateMutable.value = ConnectionState.WITHOUT_INTERNET
                    isNetworkAvailable && pendingOperationsCount > 0 || shouldFetch -> connectionStateMutable.value = ConnectionState.SYNCING
                    else -> connectionStateMutable.value = ConnectionState.CONNECTED
                }
                fetchTask()
            }
            // This local value shadows the taskProject property. If no project or no remoteId is
            // found, nothing is collected and the connection state is never updated here.
            val taskProject: Project? = ProjectRepository.getInstance().getProject(Identifier.Id(mainModelId))
            taskProject?.remoteId?.let { projectId ->
                combine(networkListener.isNetworkAvailable(), localChangesState.observeLocalChangesCount(projectId), networkAndLocalChangesTransform).collect {
                    // collect to make collector active and Unit for returning value from 'combine' block
                }
            }
        }
    }

    private suspend fun removeTaskPinSuspend() {
        val existingTaskPin = taskPinRepository.getTaskPinByTaskId(getTask()?.remoteId)

        // A new task uses the without-change-entry delete, and an existing task uses a normal
        // delete. A missing pin is ignored either way.
        if (isNewTask) {
            existingTaskPin?.deleteWithoutChangeEntry(true)
        } else {
            existingTaskPin?.delete()
        }
    }

    private var temporaryNotes: String? = null
    internal fun saveTemporaryNotes() {
        // Pending notes are appended on a new line. For example, notes "A" and pending "B" give
        // "A\nB". Empty notes are replaced instead.
        if (temporaryNotes != null) {
            if (getTask()?.notes.isNullOrEmpty()) {
                getTask()?.notes = temporaryNotes
            } else {
                getTask()?.notes = "${getTask()?.notes}\n$temporaryNotes"
            }
            saveTask()
            // The pending notes are cleared after saving so that a repeated call does not append
            // them twice.
            temporaryNotes = null
        }
    }

    private fun setTaskProject(value: Project?) {
        this.taskProject = value
        // The project remoteId is mirrored into the static holder, which becomes null when the
        // project is cleared.
        StaticLongHolder.cachedValue = value?.remoteId
    }

    private fun shouldFetchTask(projectId: Long): Boolean {
        // Without a sync engine this returns false, and the state falls through to CONNECTED.
        val isProjectCurrentlySyncing = currentSyncEngine()?.isProjectSyncing(projectId) ?: return false

        // A fetch is wanted only when the project is not already syncing, the task has not been
        // fetched yet, and mainModelId has been set.
        return !isProjectCurrentlySyncing && !isTaskFetchedFromSync && mainModelId > -1
    }

    private fun startTimeTracking() {
        viewModelScope.launch(Dispatchers.Default) {
            // With no task, or when either the project or the current user's remoteId is missing,
            // no interval is created.
            val taskLocalId = getTask()?.identifierId ?: return@launch
            val project = getTaskProject() ?: projectRepository.getProject(taskLocalId)
            val personRemoteId = currentUser?.remoteId

            if (project == null || personRemoteId == null) {
                return@launch
            }

            // Time tracking is enabled on the project before the interval is saved.
            ProjectSetting.enableTimeTracking(project)

            val newInterval = workIntervalRepo.createEntity().apply {
                startedAt = DateHelper.now()
                taskId = this@TaskDetailViewModel.getTask()?.remoteId
                personId = personRemoteId
            }
            newInterval.save()
        }
    }

    internal fun trackRatingTrigger() {
        ratingManager.handleTriggerAction(MeistertaskRatingConfiguration.MeistertaskTriggerAction.UserAction)
    }

    fun activateTask(taskId: Long?) {
        viewModelScope.launch(Dispatchers.Default) {
            activateTaskSuspend(taskId, this@TaskDetailViewModel)
        }
    }

    fun archiveTask() {
        viewModelScope.launch(Dispatchers.Default) {
            getTask()?.apply {
                // An archived task also carries the Completed status.
                status = listOf(Task.TaskStatus.Completed, Task.TaskStatus.Archived)
                statusUpdatedAt = DateHelper.now()
                statusChangeById = currentUser?.remoteId
                save()
            }
        }
    }

    fun changeTaskPin(pin: Pin) {
        runInViewModelScope {
            // The current pin is removed first, so the task ends up with a single pin.
            removeTaskPinSuspend()

            val taskPins = taskPinRepository.getTaskPinsByPin(pin)
            val taskPin = BaseMeisterModel.createEntity(TaskPin::class.java) as TaskPin
            taskPin.pinId = pin.remoteId
            taskPin.taskId = getTask()?.remoteId
            // Position taskPins.size places the new pin after all existing pins of this pin.
            taskPin.sequence = SequencedModel.getSequenceForPosition(taskPins, taskPins.size)

            // The same split as in removal: a new task saves without a change entry.
            if (isNewTask()) {
                taskPin.saveWithoutChangeEntry(true)
            } else {
                taskPin.save()
            }

            EventTracker.track(PinsChangedEvent())
        }
    }

    fun cloneTask(onResult: (Boolean) -> Unit) {
        ApiClient.getService(getSafeContext(), SecondApiService::class.java)
            .cloneTask(mainModelId)
            .enqueue(object : Callback<Task> {
                override fun onFailure(call: Call<Task>, t: Throwable) {
                    Logger.log("Cloning the task with id: $mainModelId thrown an exception")
                    ErrorReporter.report(t)
                    onResult(false)
                }

                override fun onResponse(call: Call<Task>, response: Response<Task>) {
                    // A response without a body returns here, so onResult is not invoked and no
                    // sync is requested.
                    response.body() ?: return
                    onResult(true)
                    SyncService.requestSync()
                    EventTracker.track(TaskClonedEvent())
                }
            })
    }

    fun completeTask(taskId: Long?) {
        viewModelScope.launch(Dispatchers.Default) {
            completeTaskSuspend(taskId, this@TaskDetailViewModel)
        }

        // This is tracked right away, without waiting for the coroutine to finish.
        EventTracker.track(TaskCompleteEvent())
    }

    fun createAttachment(helper: LocalAttachmentFile) {
        // A missing task is reported, and no attachment is created.
        if (getTask() == null) {
            Logger.log("share att task null ${getTask()?.remoteId}")
            ErrorReporter.report(NullPointerException("share att task null ${getTask()?.remoteId}"))
            return
        }

        viewModelScope.launch(Dispatchers.Default) {
            createAttachmentSuspend(helper, this@TaskDetailViewModel)
        }
    }

    /**
     * This takes only five of the constructor's parameters.
     */
    fun interface Factory {
        fun create(
            builder: Builder,
            getUserRole: ProjectRoleProvider,
            setTaskSection: SetTaskSectionUseCase,
            getTaskWatchers: GetTaskSubscriptions,
            localChangesState: LocalChangesChecker
        ): TaskDetailViewModel
    }
}
