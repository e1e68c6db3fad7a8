package com.quadaro.meistertask.features.task.detail.viewmodel

import android.content.Context
import androidx.annotation.WorkerThread
import androidx.lifecycle.viewModelScope
import com.quadaro.meistertask.features.common.usecase.LocalChangesChecker
import com.quadaro.meistertask.features.common.usecase.ProjectRoleProvider
import com.quadaro.meistertask.features.common.usecase.task.GetTaskSubscriptions
import com.quadaro.meistertask.features.common.usecase.task.SetTaskSectionUseCase
import com.quadaro.meistertask.features.task.detail.adapter.TaskTitleViewModel
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Task
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.TaskRepository
import com.quadaro.shared.service.SyncService
import com.quadaro.shared.util.ActivitiesManager
import com.quadaro.shared.util.changes.FlowModelChangeNotificationCenter
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

@FlowPreview
@ExperimentalTime
@ExperimentalCoroutinesApi
class TaskDetailViewModel @AssistedInject constructor(
    @ApplicationContext private val applicationContext: Context,
    /* Repositories */
    val taskRepository: TaskRepository,
    private val personRepository: PersonRepository,
    @Assisted builder: Builder,
    @Assisted private val getUserRole: ProjectRoleProvider,
    @Assisted private val setTaskSection: SetTaskSectionUseCase,
    @Assisted private val getTaskWatchers: GetTaskSubscriptions,
    @Assisted private val localChangesState: LocalChangesChecker
) : BaseViewModel2<Task>(), TaskTitleViewModel.TitleValidator {
    // Channels to manage the flow or request
    private val taskActivityChangeChannel: Channel<Int> = Channel()
    /**
     * Both channels must be declared above init, because listenForActivitiesChange consumes them
     * from there. They are rendezvous channels, so a send suspends until a collector takes it.
     */
    private val taskActivityLoadChannel: Channel<Int> = Channel()
    /* Currently logged in user */
    var currentUser: Person? = null

    /* The token of the loadedTask that should be loaded */
    private val taskToken: String? = builder.taskToken

    /* If this loadedTask is a new loadedTask to be created */
    private var isNewTask: Boolean = builder.isNewTask

    /* If this loadedTask is a recurrence of another loadedTask */
    private val isRecurring: Boolean = builder.isRecurring

    @AssistedFactory
    interface Factory {
        fun create(
            builder: Builder,
            getUserRole: ProjectRoleProvider,
            setTaskSection: SetTaskSectionUseCase,
            getTaskWatchers: GetTaskSubscriptions,
            localChangesState: LocalChangesChecker
        ): TaskDetailViewModel
    }

    /**
     * Runs after the properties above it but before updateChangesJob is initialised, so nothing
     * here may start observeChanges, or that job's null initialiser would overwrite it.
     */
    init {
        //Load current user
        loadCurrentUser()

        //Start activity flow processing
        listenForActivitiesChange()
    }

    // MARK: - Additional data
    private var updateChangesJob: Job? = null

    // MARK: - Private functions

    private fun listenForActivitiesChange() {
        // A 2-second debounce collapses bursts of change signals into one load, and collectLatest
        // cancels a load still running when a newer signal passes.
        viewModelScope.launch {
            taskActivityChangeChannel.consumeAsFlow()
                .debounce(2.seconds)
                .collectLatest {
                    loadTaskActivities()
                }
        }

        viewModelScope.launch {
            taskActivityLoadChannel.consumeAsFlow()
                .debounce(2.seconds)
                .collectLatest {
                    loadTaskActivities()
                }
        }
    }

    private fun loadCurrentUser() {
        viewModelScope.launch(Dispatchers.IO) {
            currentUser = personRepository.observeAll().value
        }
    }

    /**
     * Load activities or request them from the remote
     */
    @WorkerThread
    internal suspend fun loadTaskActivities() {
        // New or recurring tasks have no remote activities, so the fetch is skipped.
        if (isNewTask || isRecurring) {
            return
        }

        try {
            // If no task is loaded, the !! throws, and the catch below logs it like a failed
            // fetch.
            val didChanges = ActivitiesManager.fetchActivities(getSafeContext(), getTask()!!)
            // The result is nullable; only an explicit true triggers a sync and a reset.
            if (didChanges == true) {
                SyncService.startSync()
                resetTaskActivities()
            }
        } catch (throwable: Throwable) {
            Timber.w("activities fetch for loadedTask failed")
        }
    }

    // MARK: - Load from db/remote

    private fun loadTaskById(taskId: Long = mainModelId) {
        viewModelScope.launch(Dispatchers.IO) {
            val loadedTask = taskRepository.loadById(taskId, true)
            initTask(loadedTask)
            // Adopts the remote id so later change observation matches the stored task.
            if (loadedTask?.remoteId != null && loadedTask.remoteId != mainModelId) {
                mainModelId = loadedTask.remoteId
            }
        }
    }

    private fun loadTaskByToken(reload: Boolean = false) {
        if (taskToken == null) return
        viewModelScope.launch(Dispatchers.IO) {
            taskRepository.findByToken(taskToken)?.also { loadedTask ->
                if ((getTask() == null) || (loadedTask.remoteId != getTask()?.remoteId)) {
                    initTask(loadedTask)
                    return@launch
                }
            }
            if (reload) {
                fetchTaskByToken()
            } else {
                initTask(null)
            }
        }
    }

    // MARK: - Observe Loadable Functions

    @FlowPreview
    internal fun observeChanges() {
        // Cancels the previous observer so only one collection updates this model.
        updateChangesJob?.cancel()
        updateChangesJob = viewModelScope.launch {
            FlowModelChangeNotificationCenter.instance
                .flowUpdatesForModel(mainModelId) { updatedId ->
                    mainModelId = updatedId
                }
                .debounce(50.milliseconds)
                .onEach {
                    Timber.d("debounced after -> [${getTask()}]")
                }.collectLatest {
                    Timber.d("collect [${getTask()}]")
                    Timber.d("refresh")
                    Timber.d("getSafeContext = ${getSafeContext().hashCode()}")
                    getTask()?.let {
                        // Throws IllegalStateException when the task can no longer be found by its
                        // remote id.
                        checkNotNull(taskRepository.findByRemoteId(it.remoteId))
                        resetTaskActivities()
                        changeListener?.onTaskChanged(it)
                    } ?: run {
                        Timber.w("task deleted")
                        changeListener?.onTaskDeleted()
                    }
                }
        }
    }

}
