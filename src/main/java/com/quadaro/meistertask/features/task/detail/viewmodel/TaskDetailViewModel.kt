/*
 * Drives the task detail screen: it loads one task, works out the user's role in its project and
 * publishes screen data, adapter rows, validity, loading and error state and one-shot events.
 * loadMainModel picks the source from mainModelId, the share token or the task type, and may
 * create a new or recurring template task. initTask then resolves project, role and guest access,
 * reads attachments, pins and work intervals, and posts the result before rebuilding rows through
 * the data provider. When the local load finds nothing, the task is requested once through the
 * sync engine and loadMainModel runs again. New tasks are stored without change entries until
 * saveTask(onTaskSaved), and onCleared deletes them when they were not kept.
 */
package com.quadaro.meistertask.features.task.detail.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import api.SecondApiService
import app.resources.ResourceProvider
import app.task.detail.TaskDetailData
import app.tracking.TrackableEvent
import com.google.gson.JsonObject
import com.quadaro.meisterkit.rating.RatingManager
import com.quadaro.meisterkit.utils.ErrorReporter
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.features.common.usecase.LocalChangesChecker
import com.quadaro.meistertask.features.common.usecase.ProjectRoleProvider
import com.quadaro.meistertask.features.common.usecase.task.GetTaskAssignee
import com.quadaro.meistertask.features.common.usecase.task.GetTaskSubscriptions
import com.quadaro.meistertask.features.common.usecase.task.MarkAllTaskNotificationsAsRead
import com.quadaro.meistertask.features.common.usecase.task.SetTaskSectionUseCase
import com.quadaro.meistertask.features.common.usecase.task.subtask.CreateSubtask
import com.quadaro.meistertask.features.common.usecase.task.subtask.DetachSubtask
import com.quadaro.meistertask.features.common.usecase.task.subtask.ReorderSubtask
import com.quadaro.meistertask.features.rating.MeistertaskRatingConfiguration
import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapter
import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailDataProvider
import com.quadaro.meistertask.features.task.detail.adapter.TaskTitleViewModel
import com.quadaro.meistertask.features.task.usecase.GetSuggestions
import com.quadaro.meistertask.features.task.usecase.TaskChecklistUseCasesImpl
import com.quadaro.meistertask.model.ActivityModel
import com.quadaro.meistertask.model.Reaction
import com.quadaro.meistertask.sync.engine.OperationBuilder
import com.quadaro.meistertask.sync.operation.task.TaskSyncOperation
import com.quadaro.meistertask.sync.util.extensions.identifierId
import com.quadaro.meistertask.util.ConsumableValue
import com.quadaro.meistertask.util.extension.Settings
import com.quadaro.meistertask.util.extension.collectChanges
import com.quadaro.meistertask.util.extension.currentSyncEngine
import com.quadaro.meistertask.view.BannerView
import com.quadaro.shared.model.Attachment
import com.quadaro.shared.model.AttachmentSource
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Checklist
import com.quadaro.shared.model.Identifier
import com.quadaro.shared.model.ObjectAction
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.PersonalChecklistItem
import com.quadaro.shared.model.Pin
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectSetting
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.SequencedModel
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.TaskPin
import com.quadaro.shared.model.TaskSubscription
import com.quadaro.shared.model.WorkInterval
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.network.ApiClient
import com.quadaro.shared.network.model.Change
import com.quadaro.shared.permissions.PermissionData
import com.quadaro.shared.permissions.TaskPermission.Mentions.Checklist.ATTACHMENT
import com.quadaro.shared.repository.ActivityRepository
import com.quadaro.shared.repository.AttachmentRepository
import com.quadaro.shared.repository.ChecklistItemRepository
import com.quadaro.shared.repository.ChecklistRepository
import com.quadaro.shared.repository.CommentRepository
import com.quadaro.shared.repository.MyTaskTileRepository
import com.quadaro.shared.repository.ObjectActionRepository
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.PersonalChecklistItemRepository
import com.quadaro.shared.repository.ProjectImageRepositoryImpl
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.repository.ProjectSettingRepository
import com.quadaro.shared.repository.SectionRepository
import com.quadaro.shared.repository.SubtaskRepositoryImpl
import com.quadaro.shared.repository.TaskPinRepository
import com.quadaro.shared.repository.TaskRepository
import com.quadaro.shared.repository.TeamPreferenceRepository
import com.quadaro.shared.repository.TimelineItemRepository
import com.quadaro.shared.repository.VoteRepository
import com.quadaro.shared.repository.WorkIntervalRepository
import com.quadaro.shared.service.SyncService
import com.quadaro.shared.tracking.performance.AppPerformance
import com.quadaro.shared.util.ActivitiesManager
import com.quadaro.shared.util.DateHelper
import com.quadaro.shared.util.LocalAttachmentFile
import com.quadaro.shared.util.LocalChangeQueue
import com.quadaro.shared.util.StaticLongHolder
import com.quadaro.shared.util.changes.FlowModelChangeNotificationCenter
import com.quadaro.meistertask.util.extension.isUnsyncedTask
import com.quadaro.shared.util.network.NetworkListener
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import logging.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import tracking.CommentDeleteEvent
import tracking.EventTracker
import tracking.PinsChangedEvent
import tracking.SubtaskReorderEvent
import tracking.TaskClonedEvent
import tracking.TaskCompleteEvent
import tracking.TaskCreateEvent
import tracking.TaskDeleteEvent
import tracking.TaskSubtaskCreateEvent
import tracking.TaskSubtaskDetachEvent
import tracking.TaskTimetrackingEvent

/**
 * mainModel and mainModelId come from BaseViewModel2. Throughout this class mainModelId is read as
 * a lookup key: above -1 it is a remote id, below -1 it is the local id of a task not yet
 * uploaded, and -1 means no stored task.
 */
class TaskDetailViewModel constructor(
    val builder: Builder,
    val getUserRole: ProjectRoleProvider,
    private val setTaskSection: SetTaskSectionUseCase,
    private val getTaskWatchers: GetTaskSubscriptions,
    internal val localChangesState: LocalChangesChecker,
    private val getTaskAssignee: GetTaskAssignee,
    private val createSubtask: CreateSubtask,
    private val detachSubtask: DetachSubtask,
    private val reorderSubtask: ReorderSubtask,
    private val markTaskNotificationsAsRead: MarkAllTaskNotificationsAsRead,
    internal val ratingManager: RatingManager,
    val taskRepository: TaskRepository,
    private val attachmentRepository: AttachmentRepository,
    private val commentRepository: CommentRepository,
    private val objectActionRepo: ObjectActionRepository,
    private val personRepository: PersonRepository,
    private val teamPrefRepo: TeamPreferenceRepository,
    private val taskPinRepository: TaskPinRepository,
    private val voteRepository: VoteRepository,
    private val networkListener: NetworkListener,
    internal val workIntervalRepo: WorkIntervalRepository,
    private val personalChecklistItemRepository: PersonalChecklistItemRepository,
    private val projectRepository: ProjectRepository,
    private val myTaskTileRepository: MyTaskTileRepository,
    private val sectionRepository: SectionRepository,
    internal val resourceProvider: ResourceProvider,
    appPerformance: AppPerformance,
) : BaseViewModel2<Task>(builder.savedInstanceState, builder.taskID, true), TaskTitleViewModel.TitleValidator {

    // create takes only the builder and the four role, section, watcher and local-changes
    // collaborators listed here.
    interface Factory {
        fun create(
            builder: Builder,
            getUserRole: ProjectRoleProvider,
            setTaskSection: SetTaskSectionUseCase,
            getTaskWatchers: GetTaskSubscriptions,
            localChangesState: LocalChangesChecker,
        ): TaskDetailViewModel
    }

    // NEW makes loadMainModel create a BeingCreated task. RECURRING with id -1 creates a Template
    // task. Any other case loads an existing task by id or token.
    enum class TaskType {
        NEW, RECURRING, EXISTING
    }

    // Kept so reloadContentForAdapter can cancel a reload that is still waiting or running.
    private var contentLoadJob: Job? = null
    var currentUser: Person? = null
    private var initTaskJob: Job? = null
    // Stays null until initTask sees a GUEST role. While it is null, both fetch functions read the
    // guest flag from the cached task tile.
    private var isGuest: Boolean? = null
    // Makes sure only one relationship sync is queued per view model. fetchTask and initTask also
    // set it before a full fetch by id, so fetchSubtasks then queues nothing extra.
    private var isSubtaskAlreadyFetched: Boolean = false
    // Set after the first remote fetch. From then on fetchTask returns at once, and a task that is
    // still missing in loadMainModel ends in the logging branch.
    private var isTaskFetchedFromSync: Boolean = false
    // Set only when a new task is created from a checklist item. It is handed to collectChanges so
    // the change queue can take it into account.
    private var personalChecklistItem: PersonalChecklistItem? = null
    // Set by saveTask(onTaskSaved) or by clearing an unsaved task. The private saveTask checks it,
    // and isSafeToSaveTask returns its negation.
    private var taskAlreadySaved: Boolean = false
    var taskProject: Project? = null
        private set
    private var updateChangesJob: Job? = null

    // Capacity 1: a second send suspends until the first value is received. The change channel is
    // fed by toggleActivityReaction and the load channel by initTask.
    private val taskActivityChangeChannel: Channel<Int> = Channel(1)
    private val taskActivityLoadChannel: Channel<Int> = Channel(1)

    internal val _bannerState: MutableLiveData<BannerView.BannerState> = MutableLiveData(BannerView.BannerState())
    val bannerState: LiveData<BannerView.BannerState> = _bannerState

    // Counts as new for NEW tasks and for RECURRING ones opened with id -1. For example, RECURRING
    // with taskID -1 counts as new, while RECURRING with taskID 42 does not.
    val checklistUseCases: TaskChecklistUseCasesImpl = TaskChecklistUseCasesImpl(
        scope = viewModelScope,
        isNewTask = builder.taskType == TaskType.NEW || (builder.taskType == TaskType.RECURRING && mainModelId == -1L),
        resourceProvider = resourceProvider,
    )

    // Set only when the task was opened from a push notification
    private var taskOpenTimestampAfterPush: Long? = if (builder.isFromPush) System.currentTimeMillis() else null

    // Share token used when a task cannot be found by id. Both token lookups do nothing without
    // it.
    private val taskToken: String? = builder.taskToken

    // A var because loadMainModel switches it to true when it creates a recurring template from id
    // -1.
    var isNewTask: Boolean = builder.taskType == TaskType.NEW
        private set

    val isRecurring: Boolean = builder.taskType == TaskType.RECURRING

    // Appended to the notes once by saveTemporaryNotes and then cleared.
    private var temporaryNotes: String? = builder.tempNotes

    // Init blocks and property initializers run in source order. Code reached from here cannot
    // rely on properties declared further down, such as getSuggestions or taskDetailDataProvider.
    init {
        // Runs on IO. initTask reads the current user again later, so this only gives an early
        // value.
        loadCurrentUser()
        listenForActivitiesChange()
        // New and recurring tasks are not stored yet, so there is nothing to observe
        if (!isNewTask && !isRecurring) {
            observeChanges()
        }
    }

    // Bound to the id known at construction. onMainModelIDChange moves it to later ids.
    val getSuggestions: GetSuggestions = GetSuggestions(viewModelScope, mainModelId)

    // Placed after getSuggestions, so the network observer starts once that property exists.
    init {
        observeNetworkStateAndLocalChanges()
    }

    // Builds the adapter rows and the index bounds exposed below. It mixes injected repositories
    // with shared singleton instances.
    internal val taskDetailDataProvider: TaskDetailDataProvider = TaskDetailDataProvider(
        getUserRole,
        getTaskWatchers,
        getTaskAssignee,
        ProjectSettingRepository.getRepository(),
        SubtaskRepositoryImpl(),
        ProjectRepository.instance,
        ActivityRepository.getInstance(),
        attachmentRepository,
        ChecklistRepository.getInstance(),
        ChecklistItemRepository.instance,
        commentRepository,
        ObjectActionRepository.getInstance(),
        personRepository,
        TimelineItemRepository.getInstance(),
        workIntervalRepo,
        ProjectImageRepositoryImpl(),
        taskRepository,
        appPerformance,
    )

    // Starts false and is written by both isTaskValid overloads.
    private val _isTaskValidLiveData = MutableLiveData(false)
    val isTaskValidLiveData: MutableLiveData<Boolean> = _isTaskValidLiveData
    // Set true after a remote fetch, after a guest is denied, or when loading fails for good. It
    // feeds isError.
    private val isSyncFinished: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private val _taskDataLiveData: MutableLiveData<TaskDetailData> = MutableLiveData()

    // GuestLostAccess and TaskDeleted are posted here by initTask.
    private val _taskEvents = MutableLiveData<ConsumableValue<TaskEvent>>()
    val taskEvents: LiveData<ConsumableValue<TaskEvent>> = _taskEvents

    // The mapping ignores the emitted value and reads taskAttachments. initTask fills that list
    // before it posts taskData, so each emission shows the list read in the same run.
    val taskHasAttachments: LiveData<Boolean> =
        taskDataLiveData.map<TaskDetailData, Boolean> { taskAttachments.isNotEmpty() }

    private val _isChecklistItemFocused = MutableLiveData<Boolean>()
    // The 300 ms debounce passes only the last focus value of a burst. It is true only when a
    // checklist item is focused and ATTACHMENT is allowed by the current permissionData. For
    // example, focus true then false within 200 ms emits a single false.
    val showMentionsExtensions: LiveData<Boolean> =
        _isChecklistItemFocused.asFlow()
            .debounce(300L)
            .mapLatest { ATTACHMENT.isAllowed(permissionData) && it }
            .asLiveData()

    internal val isSyncError: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val _isLoading: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading
    // True only when loading has ended, sync has finished and a sync error is set. For example,
    // loading false, syncFinished true and syncError false gives false. It is started eagerly, so
    // value is current even with no collectors.
    val isError: StateFlow<Boolean> =
        combine(isLoading, isSyncFinished, isSyncError) { loading, syncFinished, syncError ->
            !loading && syncFinished && syncError
        }
            .stateIn(scope = viewModelScope, started = SharingStarted.Eagerly, initialValue = false)

    var taskAttachments = listOf<Attachment>()
        private set

    var subscriptions: List<TaskSubscription> = emptyList()

    // True by default, so onCleared deletes an unsaved new task. saveTask(onTaskSaved) and the
    // creation of a recurring template set it to false.
    var shouldDeleteNewTask: Boolean = true

    // Reads taskAlreadySaved each time it is invoked, not once at construction.
    val isSafeToSaveTask = { !taskAlreadySaved }

    // Keeps its default until initTask builds it from role, project status and task status.
    var permissionData: PermissionData = PermissionData()
        private set

    // For new or recurring tasks not marked to keep, it clears the task and deletes it without a
    // change entry, so nothing reaches the server. It also sets taskAlreadySaved so later saves
    // are skipped.
    private suspend fun clearTaskIfNeedsToBeCleared() {
        withContext(Dispatchers.IO) {
            if ((isNewTask && shouldDeleteNewTask) || (isRecurring && shouldDeleteNewTask)) {
                task?.clearTask()
                task?.deleteWithoutChangeEntry()
                taskAlreadySaved = true
            }
        }
    }

    /**
     * Latest state of this TaskDetail which is already setup for the User, so they can display it.
     */
    val taskDataLiveData: LiveData<TaskDetailData>
        get() = _taskDataLiveData

    val isChecklistItemFocused: Boolean get() = _isChecklistItemFocused.value ?: false

    val task: Task?
        get() = mainModel

    // Gives the title validator the same mainModel that task returns.
    override fun currentTask() = task

    val adapterContentLiveData: LiveData<List<TaskDetailAdapter.ListItem>>
        get() = taskDetailDataProvider.content

    /**
     * Returns a list of index ranges where each range represents a checklist
     */
    val checklistBounds: Array<IntArray>
        get() = taskDetailDataProvider.sectionIndices

    /**
     * Index bounds of the subtask rows
     */
    val subtaskBounds: IntArray
        get() = taskDetailDataProvider.rowIndices

    // Queues at most one relationship sync, and only for a task with a remote id above -1; local
    // ids below -1 are skipped. The flag is set even when there is no sync engine, so no later
    // call retries.
    private fun fetchSubtasks(loadedTask: Task) {
        if (!isSubtaskAlreadyFetched && loadedTask.remoteId > -1L) {
            currentSyncEngine()?.addSyncOperation(OperationBuilder.TaskRelationshipBuilder(loadedTask.remoteId))
            isSubtaskAlreadyFetched = true
        }
    }

    // Runs at most once. It marks subtasks as fetched, runs fetchTaskFromSync on IO, marks sync as
    // finished and then runs loadMainModel again to read what is now stored.
    private suspend fun fetchTask(taskLookup: TaskSyncOperation.TaskLookup) {
        if (isTaskFetchedFromSync) return

        isSubtaskAlreadyFetched = true
        withContext(Dispatchers.IO) {
            fetchTaskFromSync(taskLookup)
        }

        isTaskFetchedFromSync = true
        isSyncFinished.value = true
        loadMainModel()
    }

    // For example, with isGuest null and a cached tile marked guest, it looks up TaskById(id,
    // true). With no tile, the flag is false.
    private fun fetchTaskById() {
        viewModelScope.launch {
            // Guest state falls back to the cached task tile when not yet known
            val isGuest = isGuest ?: (myTaskTileRepository.getMyTaskTile(mainModelId)?.isGuest ?: false)
            fetchTask(TaskSyncOperation.TaskLookup.TaskById(mainModelId, isGuest))
        }
    }

    private fun fetchTaskByToken() {
        val taskToken = taskToken ?: return
        viewModelScope.launch {
            val isGuest = isGuest ?: (myTaskTileRepository.getMyTaskTileByToken(taskToken)?.isGuest ?: false)
            fetchTask(TaskSyncOperation.TaskLookup.TaskByToken(taskToken, isGuest))
        }
    }

    // Uses the application context, which outlives any screen.
    private fun getSafeContext(): Context = Meistertask.appContext

    // Does nothing published when no role can be found. Otherwise it checks guest access, adopts
    // the loaded task, collects its related data and posts TaskDetailData, then rebuilds the rows
    // and validity on the main thread.
    internal fun initTask(loadedTask: Task?) {
        initTaskJob = runInViewModelScope {
            var role: Role.Type = Role.Type.UNDEFINED
            // -1 stands for an unknown user in the role lookup.
            val userId = personRepository.currentUserId() ?: -1L
            if (loadedTask != null) {
                getSuggestions.loadSuggestions()
                val loadedProject = ProjectRepository.instance.getProject(loadedTask.identifierId())
                if (loadedProject != null) {
                    role = getUserRole.getRoleType(loadedProject.remoteId, userId)
                    // A task whose project is not syncing is fetched remotely once. The subtask
                    // flag is set first so fetchSubtasks does not add its own request.
                    if (shouldFetchTask(loadedProject.remoteId)) {
                        isSubtaskAlreadyFetched = true
                        fetchTaskById()
                    }
                }
                setTaskProject(loadedProject)
                fetchSubtasks(loadedTask)
            } else {
                // A lookup that found nothing while a task is already shown means the task is
                // gone, so TaskDeleted is posted.
                task?.let {
                    _taskEvents.value = ConsumableValue(TaskEvent.TaskDeleted)
                }
            }

            // The role stays UNDEFINED when there is no loaded task or project, or when the role
            // is unknown. For a non-recurring task it then tries the server and stops. For
            // example, mainModelId -5 fetches by id, a token fetches by token, and id 42 without a
            // token only logs.
            if (!isRecurring && role.isType(Role.Type.UNDEFINED)) {
                when {
                    mainModelId < -1 -> {
                        fetchTaskById()
                    }
                    taskToken != null -> {
                        fetchTaskByToken()
                    }
                }

                Logger.debug("setTask null $isSyncFinished $mainModelId")
                return@runInViewModelScope
            }

            currentUser = personRepository.observeAll().value

            // A guest can see the task only as its assignee or as a watcher.
            if (role == Role.Type.GUEST) {
                isGuest = true

                val assigneeId = getTaskAssignee.getAssignee(mainModelId)?.remoteId
                val hasGuestAssignee = assigneeId != null && assigneeId == currentUser?.remoteId
                val hasGuestSubscriber =
                    getTaskWatchers.getSubscriptions(mainModelId).firstOrNull { it.personId == currentUser?.remoteId } != null

                // A guest who is neither assignee nor watcher has no access to the task
                if (!hasGuestAssignee && !hasGuestSubscriber) {
                    isSyncFinished.value = true
                    // GuestLostAccess is posted only when rows were already shown. On a first load
                    // without rows, the run just ends with sync finished.
                    if (adapterContentLiveData.value?.isNotEmpty() == true) {
                        _taskEvents.value = ConsumableValue(TaskEvent.GuestLostAccess)
                    }
                    return@runInViewModelScope
                }
            }

            // Logs when the local task's section id differs from the loaded task's.
            if (task?.sectionID != null && task?.sectionID != loadedTask?.sectionID) {
                Logger.debug(
                    "sectionID: ${task?.sectionID} of the loadedTask: ${loadedTask?.remoteId} " +
                        "changed to ${loadedTask?.sectionID}",
                )
            }

            // The loaded instance becomes mainModel, and its remote id replaces the lookup id.
            loadedTask?.let {
                // A new task's reloaded copy keeps the title typed into the copy it replaces.
                if (isNewTask && it !== task && it.name.isNullOrBlank()) it.name = task?.name
                mainModel = it
                mainModelId = it.remoteId

                // Notifications are marked read only for a task that exists on the server.
                if (!it.isUnsyncedTask) {
                    markTaskNotificationsAsRead.markAllAsRead(it.remoteId)
                }
            }

            task?.let {
                taskAttachments = attachmentRepository.findAllByTaskId(it.remoteId)
            }

            // Work intervals and the selected pin load at the same time. They are handed as
            // deferred values to buildTaskDetailData, which runs on the main thread.
            val intervalsJob = async {
                listOfTaskWorkIntervals()
            }
            val pinJob = async {
                InitTaskSelectedPinLoader(loadedTask)()
            }

            var taskData: TaskDetailData? = null
            withContext(Dispatchers.Main) {
                taskData = buildTaskDetailData(role, pinJob, intervalsJob)
            }

            // With no project, the NotStarted status value stands in for the project status.
            task?.let {
                permissionData = PermissionData(
                    role,
                    taskProject?.status_ ?: Project.ProjectStatus.NotStarted.value,
                    it.status,
                )
            }
            // Wakes the debounced activity loader. With capacity 1 this can suspend until the
            // loader has taken the previous value.
            taskActivityLoadChannel.send(1)
            // LiveData values are set on the main thread.
            withContext(Dispatchers.Main) {
                reloadContentForAdapter()
                isTaskValid()
                _taskDataLiveData.value = taskData
            }
        }
    }

    private fun listenForActivitiesChange() {
        // A 2-second debounce collapses bursts of change signals into one run, and collectLatest
        // cancels a run still going when a newer signal passes.
        viewModelScope.launch {
            taskActivityChangeChannel.consumeAsFlow()
                .debounce(2.seconds)
                .collectLatest {
                    // Each signal builds a fresh resetter bound to this view model.
                    ActivitiesChangeResetter(this@TaskDetailViewModel)(it)
                }
        }

        viewModelScope.launch {
            taskActivityLoadChannel.consumeAsFlow()
                .debounce(2.seconds)
                .collectLatest {
                    // Same pattern for the first load of activities after initTask.
                    ActivitiesChangeLoader(this@TaskDetailViewModel)(it)
                }
        }
    }

    // Takes the current value of the person stream once. It does not keep observing.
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
        // New and recurring tasks have nothing on the server to fetch activities for.
        if (isNewTask || isRecurring) {
            return
        }

        try {
            // A null task throws here and is caught below like any failed fetch.
            val didChanges = ActivitiesManager.fetchActivities(getSafeContext(), task!!)
            // The result is a nullable Boolean. Only true starts a sync and rebuilds the rows.
            if (didChanges == true) {
                SyncService.startSync()
                resetTaskActivities()
            }
        } catch (throwable: Throwable) {
            Timber.w("activities fetch for loadedTask failed")
        }
    }

    // MARK: - Load from db/remote

    internal fun loadTaskById(taskId: Long = mainModelId) {
        viewModelScope.launch(Dispatchers.IO) {
            val loadedTask = taskRepository.loadById(taskId, true)
            initTask(loadedTask)
            if (loadedTask?.remoteId != null && loadedTask.remoteId != mainModelId) {
                mainModelId = loadedTask.remoteId
            }
        }
    }

    // A found task different from the shown one, or any task when none is shown, goes to initTask.
    // Otherwise reload=true asks the server by token, and reload=false calls initTask(null), which
    // posts TaskDeleted when a task is shown. For example, a token that resolves to the current
    // remote id with reload=false posts TaskDeleted.
    private fun loadTaskByToken(reload: Boolean = false) {
        if (taskToken == null) return
        viewModelScope.launch(Dispatchers.IO) {
            taskRepository.findByTokenSuspend(taskToken)?.also { loadedTask ->
                if ((task == null) || (loadedTask.remoteId != task?.remoteId)) {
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

    /**
     * Reloads the task when it changes, or a model tied to it or passing ObservedChangeFilter.
     */
    internal fun observeChanges() {
        // Cancelling the previous job keeps a single subscription. This matters because
        // onMainModelIDChange calls this again for each new id.
        updateChangesJob?.cancel()
        updateChangesJob = viewModelScope.launch {
            // An id change reported by the stream is written back to mainModelId. The 50 ms
            // debounce merges bursts, and collectLatest drops a refresh that a newer change
            // overtakes.
            FlowModelChangeNotificationCenter.instance
                .flowUpdatesForModel(mainModelId, ObservedChangeFilter(this@TaskDetailViewModel)::invoke) { updatedId ->
                    mainModelId = updatedId
                }
                .debounce(50.milliseconds)
                .catch { ObserveChangesErrorHandler(this@TaskDetailViewModel)(this, it) }
                .collectLatest { ObserveChangesRefresher(this@TaskDetailViewModel)(it) }
        }
    }

    // Network availability and the project's count of local changes are combined, and the handler
    // is the combine transform. The project is looked up once, by the id known at construction.
    private fun observeNetworkStateAndLocalChanges() {
        viewModelScope.launch {
            // If no project or no remoteId is found, nothing is collected and the banner is never
            // updated here.
            val taskProject: Project? = ProjectRepository.instance.getProject(Identifier.Id(mainModelId))
            taskProject?.remoteId?.let { projectId ->
                combine(
                    networkListener.isNetworkAvailable,
                    localChangesState.observeLocalChangesCount(projectId),
                    NetworkStateChangeHandler(this@TaskDetailViewModel),
                ).collect {
                    // collect to make collector active and Unit for returning value from 'combine' block
                }
            }
        }
    }

    // A pin of a new task is removed without a change entry, since the server never saw it.
    // Otherwise a normal delete is recorded.
    private suspend fun removeTaskPinSuspend() {
        val existingTaskPin = taskPinRepository.getTaskPinByTaskId(task?.remoteId)

        if (isNewTask) {
            existingTaskPin?.deleteWithoutChangeEntry(true)
        } else {
            existingTaskPin?.delete()
        }
    }

    // For example, notes "A" with temporary "B" become "A\nB", and empty notes become "B". The
    // task is then saved and the temporary value dropped, so it is appended only once.
    internal fun saveTemporaryNotes() {
        if (temporaryNotes != null) {
            if (task?.notes.isNullOrEmpty()) {
                task?.notes = temporaryNotes
            } else {
                task?.notes = "${task?.notes}\n$temporaryNotes"
            }
            saveTask()
            temporaryNotes = null
        }
    }

    // Also stores the project's remote id in StaticLongHolder, or null when there is no project.
    private fun setTaskProject(value: Project?) {
        this.taskProject = value
        StaticLongHolder.cachedValue = value?.remoteId
    }

    // For example, with a sync engine present, the project not syncing, no earlier fetch and
    // mainModelId 42, this returns true. A local id such as -5 returns false.
    private fun shouldFetchTask(projectId: Long): Boolean {
        // Without a sync engine this returns false.
        val isProjectCurrentlySyncing = currentSyncEngine()?.isProjectSyncing(projectId) ?: return false

        return !isProjectCurrentlySyncing && !isTaskFetchedFromSync && mainModelId > -1
    }

    // Needs both a project and a known current user, or it does nothing. It switches on time
    // tracking for the project, then stores an interval that starts now.
    private fun startTimeTracking() {
        viewModelScope.launch(Dispatchers.Default) {
            val taskLocalId = task?.identifierId() ?: return@launch
            val project = taskProject ?: projectRepository.getProject(taskLocalId)
            val personRemoteId = currentUser?.remoteId

            if (project == null || personRemoteId == null) {
                return@launch
            }

            ProjectSetting.enableTimeTracking(project)

            val newInterval = workIntervalRepo.createEntity().apply {
                startedAt = DateHelper.now()
                taskId = this@TaskDetailViewModel.task?.remoteId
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
            activateTaskSuspend(taskId)
        }
    }

    // The task gets both Completed and Archived, and who changed it and when are recorded.
    fun archiveTask() {
        viewModelScope.launch(Dispatchers.Default) {
            task?.apply {
                setStatus(listOf(Task.TaskStatus.Completed, Task.TaskStatus.Archived))
                statusUpdatedAt = DateHelper.now()
                statusChangeById = currentUser?.remoteId
                save()
            }
        }
    }

    // Any existing pin of the task is removed first. The new TaskPin goes at the end of that pin's
    // list: with 3 existing entries, it gets the sequence for position 3.
    fun changeTaskPin(pin: Pin) {
        runInViewModelScope {
            removeTaskPinSuspend()

            val taskPins = taskPinRepository.getTaskPinsByPin(pin)
            val taskPin = BaseMeisterModel.createEntity(TaskPin::class.java) as TaskPin
            taskPin.pinId = pin.remoteId
            taskPin.taskId = task?.remoteId
            // Position taskPins.size means after the last entry.
            taskPin.sequence = SequencedModel.getSequenceForPosition(taskPins, taskPins.size)

            if (isNewTask) {
                taskPin.saveWithoutChangeEntry(true)
            } else {
                taskPin.save()
            }

            EventTracker.track(PinsChangedEvent())
        }
    }

    // Asks the server to clone mainModelId through Retrofit. onResult gets null on failure or when
    // the body is empty.
    fun cloneTask(onResult: (cloneId: Long?) -> Unit) {
        ApiClient.getService(getSafeContext(), SecondApiService::class.java)
            .cloneTask(mainModelId)
            .enqueue(object : Callback<Task> {
                override fun onFailure(call: Call<Task>, t: Throwable) {
                    Logger.log("Cloning the task with id: $mainModelId thrown an exception")
                    ErrorReporter.report(t)
                    onResult(null)
                }

                override fun onResponse(call: Call<Task>, response: Response<Task>) {
                    // A response without a body reports null and returns here, so no sync is
                    // requested.
                    val clone = response.body() ?: run {
                        onResult(null)
                        return
                    }
                    // The copy is stored as the server sent it; its id is handed on (on the main thread) once stored.
                    clone.saveWithoutChangeEntry(true) { onResult(clone.remoteId) }
                    SyncService.requestSync()
                    EventTracker.track(TaskClonedEvent())
                }
            })
    }

    // The event is tracked right away, before the coroutine finishes.
    fun completeTask(taskId: Long?) {
        viewModelScope.launch(Dispatchers.Default) {
            completeTaskSuspend(taskId)
        }

        EventTracker.track(TaskCompleteEvent())
    }

    // A missing task is logged and reported, and no attachment is made.
    fun createAttachment(helper: LocalAttachmentFile) {
        if (task == null) {
            Logger.log("share att task null ${task?.remoteId}")
            ErrorReporter.report(NullPointerException("share att task null ${task?.remoteId}"))
            return
        }

        viewModelScope.launch(Dispatchers.Default) {
            createAttachmentSuspend(helper)
        }
    }

    // The comment is bound to mainModelId. personID is set only when the current user is known.
    fun createComment(commentText: String) {
        task ?: return
        Logger.debug("create comment task id %d", mainModelId)

        viewModelScope.launch {
            commentRepository.createEntity().apply {
                this.taskID = mainModelId
                currentUser?.remoteId?.let { this.personID = it }
                this.text = commentText
                save()
            }
        }

        ratingManager.handleTriggerAction(MeistertaskRatingConfiguration.MeistertaskTriggerAction.UserAction)
    }

    // Uses the title, or the link when the title is blank, after trimming. For example, a
    // 300-character name becomes its first 251 characters plus "...", 254 in all. taskId is set
    // only when the task has a remote id.
    fun createLinkAttachment(link: String, title: String?) {
        val name = (if (title.isNullOrBlank()) link else title)
            .trim()
            .run { if (length > 255) substring(0, 251) + "..." else this }

        val attachment = attachmentRepository.createEntity().apply {
            source = AttachmentSource.URL.id
            this.name = name
            this.url = link
            this@TaskDetailViewModel.task?.remoteId?.let { taskId = it }
        }

        viewModelScope.launch {
            if (isNewTask) {
                attachment.saveWithoutChangeEntry(true)
            } else {
                attachment.save()
            }

            ratingManager.handleTriggerAction(MeistertaskRatingConfiguration.MeistertaskTriggerAction.UserAction)
        }
    }

    fun createSubtask(name: CharSequence) {
        viewModelScope.launch {
            // Passes whether the builder type is NEW, so recurring templates are not treated as
            // new here.
            createSubtask.createSubtask(mainModelId, name.toString(), builder.taskType == TaskType.NEW)
            EventTracker.track(TaskSubtaskCreateEvent())
        }
    }

    fun deleteAttachment(attachment: Attachment?) {
        viewModelScope.launch(Dispatchers.IO) {
            deleteAttachmentWork(attachment)
        }
    }

    // Stored tasks get their checklist numbers recomputed. An update notification is sent in both
    // cases, so observers reload.
    fun deleteChecklist() {
        viewModelScope.launch(Dispatchers.IO) {
            if (task != null) {
                if (!isNewTask) {
                    task?.updateChecklistNumbers()
                }
                task?.sendChangeNotification(Change.Type.UPDATE, null)
            }
        }
    }

    fun deleteComment(activityModel: ActivityModel?) {
        activityModel ?: return

        runInViewModelScope {
            val comment = commentRepository.loadById(activityModel.commentId, false)

            if (isNewTask) {
                comment?.deleteWithoutChangeEntry(true)
            } else {
                comment?.delete()
            }

            EventTracker.track(CommentDeleteEvent())
        }
    }

    // Deleting only sets the Trashed status and saves. The callback runs on the main thread after
    // the save, while the event is tracked right away.
    fun deleteTask(onTaskDeleted: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            task?.setStatus(Task.TaskStatus.Trashed)
            task?.save()

            withContext(Dispatchers.Main) {
                onTaskDeleted()
            }
        }

        EventTracker.track(TaskDeleteEvent())
    }

    fun detachSubtask(parentTaskId: Long) {
        viewModelScope.launch {
            // The parent id is given, and the child is this task.
            detachSubtask.detach(parentTaskId, mainModelId)
            EventTracker.track(TaskSubtaskDetachEvent())
        }
    }

    fun isTaskValid(): Boolean {
        val task = task ?: return false

        // Trimming every character up to ' ' strips control characters as well as spaces. For
        // example, "  \t" gives an empty name, so the task is invalid. With no task it returns
        // false and leaves the LiveData unchanged.
        val isTaskValid = task.name?.trim { it <= ' ' }?.isNotEmpty() == true
        _isTaskValidLiveData.value = isTaskValid
        return isTaskValid
    }

    // Called by the title validator while typing. It sets the validity flag directly.
    override fun isTaskValid(valid: Boolean) {
        _isTaskValidLiveData.value = valid
    }

    suspend fun findObjectActionForRecurringTask(): ObjectAction? {
        val task = task ?: return null
        // An object action is looked up only for a task in Template status.
        return if (this.task?.status == Task.TaskStatus.Template.value) {
            objectActionRepo.findByTaskId(task.remoteId)
        } else null
    }

    suspend fun isExternalAttachmentDisabled(): Boolean {
        return teamPrefRepo.isTeamPreferenceDisabled("allow_external_attachments")
    }

    fun finishTimeTracking(workInterval: WorkInterval) {
        viewModelScope.launch(Dispatchers.IO) {
            task ?: return@launch
            workInterval.finishedAt = DateHelper.now()
            workInterval.save()
        }
    }

    // Runs on IO and returns null when there is no task.
    suspend fun getTransactionHandlerForTask(): LocalChangeQueue? = withContext(Dispatchers.IO) {
        val task = task ?: return@withContext null
        return@withContext task.collectChanges(personalChecklistItem)
    }

    /**
     * Load the main Task model based on passed [Builder] config
     */
    override suspend fun loadMainModel() {
        val loadedTask = when {
            mainModelId > -1 -> {
                taskRepository.loadById(mainModelId, false)
            }

            mainModelId < -1 -> {
                // The previous task was a new one and mainModelId was pointing to it via it's local ID
                // Resetting mainModelId now with uploaded task's remote ID
                val task = taskRepository.loadById(mainModelId, true)
                task?.let {
                    Logger.d("task id was an old local id: $mainModelId, reset it now to the current remote id ${it.remoteId}")
                }
                task
            }

            taskToken != null -> {
                taskRepository.findByTokenSuspend(taskToken)
            }

            // isNewTask and shouldDeleteNewTask are switched so the template is treated as new but
            // kept when the view model is cleared.
            isRecurring && mainModelId == -1L -> {
                isNewTask = true
                shouldDeleteNewTask = false
                val task = taskRepository.createTask()
                task.status = Task.TaskStatus.Template.value
                builder.sectionIdFromIntent?.let {
                    task.setSectionId(it)
                }
                task.saveWithoutChangeEntry(true)
                task
            }

            // The section comes from the intent, else the last used section, else the first
            // section.
            isNewTask -> {
                val task = taskRepository.createTask()
                task.status = Task.TaskStatus.BeingCreated.value
                val lastUsedSectionId = Settings.getLastUsedSectionId()
                val sectionIdFromIntent = builder.sectionIdFromIntent
                if (sectionIdFromIntent != null) {
                    // If task token does not exist, create task in selected section
                    setTaskSection(task, sectionIdFromIntent)
                } else {
                    var existingSectionId = sectionRepository.loadById(lastUsedSectionId, true)
                    if (existingSectionId == null) {
                        existingSectionId = sectionRepository.loadAllSections().firstOrNull()

                    }
                    setTaskSection(task, existingSectionId?.remoteId)
                }
                // Takes the highest sequence currently in the chosen section.
                task.sequence = taskRepository.findHighestSequenceForTaskInSection(task.sectionID)
                builder.assigneeIdFromIntent?.let { assigneeId ->
                    getTaskAssignee.getAssignee(assigneeId)?.let { assignee ->
                        task.setCachedAssignee(assignee)
                        task.assigneeID = assignee.remoteId
                    }
                }
                // -1 stands for no checklist item. A found item gives the task its name.
                builder.checklistIdFromIntent?.takeIf { it != -1L }?.let { checklistId ->
                    personalChecklistItem = personalChecklistItemRepository.loadById(checklistId)
                    task.name = personalChecklistItem?.name
                }

                // Stored without a change entry, so nothing is synced until saveTask(onTaskSaved).
                task.saveWithoutChangeEntry(true)
                task
            }

            else -> null
        }

        when {
            // If something went wrong with local Task load & we have task token, then load task through API
            loadedTask == null && taskToken != null -> {
                loadTaskByToken(true)
            }

            // If something went wrong with local Task load & we don't have task token, then try load it through API by ID
            loadedTask == null && !isTaskFetchedFromSync -> {
                fetchTaskById()
            }

            // If something went wrong with local Task load & we already tried to load it through API, then something is wrong
            loadedTask == null -> {
                Logger.w("We could not load task with Task ID: $mainModelId | isNewTask: $isNewTask")
                isSyncFinished.value = true
            }

            // If we have local Task, load it
            else -> {
                // A found task is adopted before initTask runs, so later code sees its remote id.
                mainModel = loadedTask
                mainModelId = loadedTask.remoteId
                initTask(loadedTask)
            }
        }
    }

    // Returns null when there is no project or when the project has no checklists.
    suspend fun loadPredefinedChecklists(): List<Checklist>? {
        return taskProject?.let { project ->
            checklistUseCases.getChecklistsByProject(project.remoteId).takeIf { it.isNotEmpty() }
        }
    }

    /**
     * When the VM is cleared and a task is loaded, the task is cleared if it needs to be.
     * This blocks until the clearing is done.
     */
    override fun onCleared() {
        // Without a loaded task there is nothing to clear.
        if (task == null) return

        // Blocks the calling thread until the IO clearing has finished, so the deletion is done
        // before the scope is cancelled.
        runBlocking {
            clearTaskIfNeedsToBeCleared()
        }

        super.onCleared()
    }

    override fun onMainModelIDChange() {
        // Suggestions are bound to the new id before changes are observed for it. The base class
        // sets the first id before this class is initialised, when getSuggestions is still null.
        getSuggestions?.taskId = mainModelId
        observeChanges()
    }

    // Task updates adopt the remote id only while mainModelId is -1 or a local id. Section updates
    // return before the notes step, so only Task and other classes reach saveTemporaryNotes.
    @SuppressLint("MissingSuperCall")
    override fun onUpdate(
        clazz: Class<Any>,
        remoteId: Long
    ) {
        when (clazz) {
            // The task got its remote id: load it
            Task::class.java -> {
                if (mainModelId <= -1) {
                    mainModelId = remoteId
                    loadTaskById()
                }
            }
            // A section was updated: move a task with a temporary section id into it
            Section::class.java -> {
                Timber.d("onUpdate tdvm section: $remoteId | in task ${task?.remoteId}")
                task?.let { currentTask ->
                    if ((currentTask.sectionID ?: 0L) < -1L) {
                        viewModelScope.launch {
                            val taskRemoteId = task?.remoteId ?: return@launch
                            setTaskSection(taskRemoteId, remoteId)
                        }
                    }
                }
                return
            }

            else -> {
                Timber.d("onUpdate tdvm, class: " + clazz.simpleName + ", remoteId: " + remoteId)
            }
        }
        saveTemporaryNotes()
    }

    // The 50 ms delay merges close calls, since a newer call cancels the waiting job. isLoading
    // becomes false when the first generation completes.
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

    fun removeTaskPin() {
        runInViewModelScope {
            removeTaskPinSuspend()
        }
    }

    // Rebuilds all rows, activities included.
    fun resetTaskActivities() {
        reloadContentForAdapter()
    }

    fun saveNewSubtaskPosition(
        parentTaskId: Long,
        fromPosition: Int,
        toPosition: Int
    ) {
        viewModelScope.launch {
            reorderSubtask.reorder(
                parentTaskId,
                fromPosition,
                toPosition,
            )
            // Tracked only after reorder has returned.
            SubtaskReorderEvent().track()
        }
    }

    // Marks the task as kept and saved, sets it Actionable and syncs its collected changes. It
    // remembers the section and stores the task without a second change entry, then runs the
    // completion block on the main thread.
    fun saveTask(onTaskSaved: () -> Unit) {
        shouldDeleteNewTask = false
        viewModelScope.launch(Dispatchers.IO) {
            task?.let {
                taskAlreadySaved = true
                it.setStatus(Task.TaskStatus.Actionable)
                // Collect changes from the Task
                it.collectChanges(personalChecklistItem).sync(onSuccess = {})

                // remember the task's section as the last used section
                Settings.setLastUsedSectionId(it.sectionID)

                // save Task to DB
                it.saveWithoutChangeEntry(true)

                TaskCreateEvent().track()
            }
            withContext(Dispatchers.Main, SaveTaskCompletionBlock(onTaskSaved, this@TaskDetailViewModel))
        }
    }

    fun setChecklistItemFocused(value: Boolean) {
        _isChecklistItemFocused.value = value
    }

    // -1 removes "due_in" from the action's JSON params. Any other value sets it; for example, 3
    // stores {"due_in":3} on an action with no other params. A new task's action is stored without
    // a change entry.
    fun setDueDateForObjectAction(dueDateValue: Int) {
        // modifies the due date for the object action
        viewModelScope.launch(Dispatchers.IO) {
            // Get the object action of the task
            val model =
                task?.remoteId?.let { objectActionRepo.findByTaskId(it) }
                ?: return@launch

            // parse the params
            val jObject: JsonObject = model.paramsAsJson

            if (dueDateValue == -1) {
                // remove the element from json string
                jObject.remove("due_in")
            } else {
                // add the due date to json string
                jObject.addProperty("due_in", dueDateValue)
            }
            model.params = jObject.toString()
            // save the model
            if (isNewTask) model.saveWithoutChangeEntry(true) else model.save()

            // refresh adapter items
            reloadContentForAdapter()
        }
    }

    // Looks for the current user's vote with this reaction on the activity. An existing vote is
    // deleted unless onlyAddReaction is set, and a missing vote is created. An existing vote with
    // onlyAddReaction set is left alone. The change channel is signalled in every case.
    fun toggleActivityReaction(activityModel: ActivityModel, reaction: Reaction, onlyAddReaction: Boolean) {
        val activity = activityModel.activity ?: return
        viewModelScope.launch(Dispatchers.IO) {
            // Check if I already reacted
            val vote = voteRepository.findActivityVotes(activity.remoteId).filter { it.personId == currentUser?.remoteId }.find { it.reactionType == reaction.key }

            when {
                vote != null && !onlyAddReaction -> {
                    // vote found, so I can delete it
                    vote.delete()
                }

                vote == null -> {
                    // no vote found, so I can create a new one
                    voteRepository.createEntity().apply {
                        votableId = activity.remoteId
                        votableType = "PaperTrail::Version"
                        personId = currentUser?.remoteId
                        targetType = activity.itemType
                        reactionType = reaction.key
                        save()
                    }
                }
            }
            taskActivityChangeChannel.send(1)
        }
    }

    fun toggleAttachmentStarred(attachment: Attachment?) {
        attachment ?: return
        // The starred flag is read before the coroutine starts and passed to the block.
        val starred = attachment.starred
        runInViewModelScope(ToggleAttachmentStarredBlock(starred, this, attachment))
    }

    /**
     * Start or stop time tracking for current task and user
     */
    fun toggleTimeTracking() {
        // With no current user nothing happens. Otherwise the user's active interval is finished,
        // or a new one is started.
        viewModelScope.launch(Dispatchers.IO) {
            // Check if I'm already tracking, stop it if true
            // Otherwise create new workInterval and start tracking
            currentUser?.let {
                val workInterval = task?.getActiveWorkInterval(it.remoteId)
                if (workInterval != null) {
                    finishTimeTracking(workInterval)
                } else {
                    startTimeTracking()
                    TrackableEvent.track(TaskTimetrackingEvent())
                }
            }
        }
    }

    // Clears the cached formatted text and stores it without a change entry, so the edit stays
    // local.
    fun updateFormattedTextForComment(commentId: Long?) {
        commentId?.let { id ->
            viewModelScope.launch {
                commentRepository.loadById(id)?.let {
                    it.formattedText = null
                    it.saveWithoutChangeEntry(true)
                }
            }
        }
    }

    // Skipped once taskAlreadySaved is set. New tasks are stored without change entries, while
    // stored tasks record a change.
    private fun saveTask() {
        viewModelScope.launch(Dispatchers.IO) {
            if (!taskAlreadySaved) {
                if (isNewTask) {
                    task?.saveWithoutChangeEntry(true)
                } else {
                    task?.save()
                }
            } else {
                Logger.log("The task was already saved and finished, don't save it again.")
            }
        }
    }

    // Launch arguments for the screen. The parcel constructor must read the fields in the exact
    // order writeToParcel writes them.
    class Builder() : Parcelable {
        var taskID: Long = -1L
        var taskType: TaskType = TaskType.EXISTING
        var savedInstanceState: Bundle? = null
        var taskToken: String? = null
        var checklistIdFromIntent: Long? = null
        var sectionIdFromIntent: Long? = null
        var assigneeIdFromIntent: Long? = null
        var attachmentUri: Uri? = null
        var tempNotes: String? = null
        var isFromPush: Boolean = false
        var isFromParentTask: Boolean = false

        /**
         * Nullable Longs go through readValue, so a null written by writeValue comes back as null.
         */
        constructor(parcel: Parcel) : this() {
            savedInstanceState = parcel.readBundle(Bundle::class.java.classLoader)
            taskID = parcel.readLong()
            taskToken = parcel.readString()
            taskType = parcel.readSerializable() as TaskType
            checklistIdFromIntent = parcel.readValue(Long::class.java.classLoader) as? Long
            sectionIdFromIntent = parcel.readValue(Long::class.java.classLoader) as? Long
            assigneeIdFromIntent = parcel.readValue(Long::class.java.classLoader) as? Long
            attachmentUri = parcel.readParcelable<Parcelable>(Uri::class.java.classLoader) as? Uri
            tempNotes = parcel.readString()
            // Booleans travel as ints, 1 for true and 0 for false.
            isFromPush = parcel.readInt() == 1
            isFromParentTask = parcel.readInt() == 1
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeBundle(savedInstanceState)
            parcel.writeLong(taskID)
            parcel.writeString(taskToken)
            parcel.writeSerializable(taskType)
            parcel.writeValue(checklistIdFromIntent)
            parcel.writeValue(sectionIdFromIntent)
            parcel.writeValue(assigneeIdFromIntent)
            parcel.writeParcelable(attachmentUri, flags)
            parcel.writeString(tempNotes)
            parcel.writeInt(if (isFromPush) 1 else 0)
            parcel.writeInt(if (isFromParentTask) 1 else 0)
        }

        /**
         * Parcelable needs this CREATOR object to rebuild a Builder from a parcel.
         */
        companion object CREATOR : Parcelable.Creator<Builder> {
            override fun createFromParcel(parcel: Parcel): Builder = Builder(parcel)

            override fun newArray(size: Int): Array<Builder?> = arrayOfNulls(size)
        }
    }

    // One-shot events posted through taskEvents.
    sealed class TaskEvent {
        data object GuestLostAccess : TaskEvent()

        data object TaskDeleted : TaskEvent()
    }
}
