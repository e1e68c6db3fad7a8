package com.quadaro.meistertask.features.task.detail.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.resources.ResourceProvider
import app.task.detail.TaskDetailData
import com.quadaro.meisterkit.rating.RatingManager
import com.quadaro.meistertask.features.common.usecase.LocalChangesChecker
import com.quadaro.meistertask.features.common.usecase.ProjectRoleProvider
import com.quadaro.meistertask.features.common.usecase.task.GetTaskAssignee
import com.quadaro.meistertask.features.common.usecase.task.GetTaskSubscriptions
import com.quadaro.meistertask.features.common.usecase.task.MarkAllTaskNotificationsAsRead
import com.quadaro.meistertask.features.common.usecase.task.SetTaskSectionUseCase
import com.quadaro.meistertask.features.common.usecase.task.subtask.CreateSubtask
import com.quadaro.meistertask.features.common.usecase.task.subtask.DetachSubtask
import com.quadaro.meistertask.features.common.usecase.task.subtask.ReorderSubtask
import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailDataProvider
import com.quadaro.meistertask.features.task.detail.adapter.TaskTitleViewModel
import com.quadaro.meistertask.features.task.usecase.GetSuggestions
import com.quadaro.meistertask.features.task.usecase.TaskChecklistUseCasesImpl
import com.quadaro.meistertask.util.ConsumableValue
import com.quadaro.meistertask.view.BannerView
import com.quadaro.shared.model.Attachment
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.PersonalChecklistItem
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.TaskSubscription
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.permissions.PermissionData
import com.quadaro.shared.permissions.TaskPermission.Mentions.Checklist.ATTACHMENT
import com.quadaro.shared.repository.ActivityRepository
import com.quadaro.shared.repository.AttachmentRepository
import com.quadaro.shared.repository.ChecklistItemRepository
import com.quadaro.shared.repository.ChecklistRepository
import com.quadaro.shared.repository.CommentRepository
import com.quadaro.shared.repository.MyElveNexRepository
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
import com.quadaro.shared.tracking.performance.AppPerformance
import com.quadaro.shared.util.network.NetworkListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext

/**
 * The base class receives the saved state and builder.taskID, which supplies mainModelId used
 * throughout.
 */
class TaskDetailViewModel constructor(
    private val builder: Builder,
    private val getUserRole: ProjectRoleProvider,
    private val setTaskSection: SetTaskSectionUseCase,
    private val getTaskWatchers: GetTaskSubscriptions,
    private val localChangesState: LocalChangesChecker,
    private val getTaskAssignee: GetTaskAssignee,
    private val createSubtask: CreateSubtask,
    private val detachSubtask: DetachSubtask,
    private val reorderSubtask: ReorderSubtask,
    private val markTaskNotificationsAsRead: MarkAllTaskNotificationsAsRead,
    private val ratingManager: RatingManager,
    private val taskRepository: TaskRepository,
    private val attachmentRepository: AttachmentRepository,
    private val commentRepository: CommentRepository,
    private val objectActionRepo: ObjectActionRepository,
    private val personRepository: PersonRepository,
    private val teamPrefRepo: TeamPreferenceRepository,
    private val taskPinRepository: TaskPinRepository,
    private val voteRepository: VoteRepository,
    private val networkListener: NetworkListener,
    private val workIntervalRepo: WorkIntervalRepository,
    private val personalChecklistItemRepository: PersonalChecklistItemRepository,
    private val projectRepository: ProjectRepository,
    private val myElveNexRepository: MyElveNexRepository,
    private val sectionRepository: SectionRepository,
    private val resourceProvider: ResourceProvider,
    appPerformance: AppPerformance,
) : BaseViewModel2<Task>(builder.savedInstanceState, builder.taskID, true), TaskTitleViewModel.TitleValidator {

    interface Factory {
        fun create(
            builder: Builder,
            getUserRole: ProjectRoleProvider,
            setTaskSection: SetTaskSectionUseCase,
            getTaskWatchers: GetTaskSubscriptions,
            localChangesState: LocalChangesChecker,
        ): TaskDetailViewModel
    }

    // NEW and RECURRING tasks are not observed for changes at init. Only EXISTING tasks are.
    enum class TaskType {
        NEW, RECURRING, EXISTING
    }

    private var contentLoadJob: Job? = null
    private lateinit var currentUser: Person
    private var initTaskJob: Job? = null
    private var isGuest: Boolean? = null
    private var isSubtaskAlreadyFetched: Boolean = false
    private var isTaskFetchedFromSync: Boolean = false
    private var personalChecklistItem: PersonalChecklistItem? = null
    private var taskAlreadySaved: Boolean = false
    private lateinit var taskProject: Project
    private var updateChangesJob: Job? = null

    // With a capacity of one, a second send suspends until the pending value is received.
    private val taskActivityChangeChannel: Channel<Int> = Channel(1)
    private val taskActivityLoadChannel: Channel<Int> = Channel(1)

    private val _bannerState: MutableLiveData<BannerView.BannerState> = MutableLiveData(BannerView.BannerState())
    val bannerState: LiveData<BannerView.BannerState> = _bannerState

    // The checklist treats a recurring task with mainModelId -1 as new. The isNewTask field below
    // counts only TaskType.NEW.
    private val checklistUseCases: TaskChecklistUseCasesImpl = TaskChecklistUseCasesImpl(
        scope = viewModelScope,
        isNewTask = builder.taskType == TaskType.NEW || (builder.taskType == TaskType.RECURRING && mainModelId == -1L),
        resourceProvider = resourceProvider,
    )

    // Set only when the task was opened from a push notification
    private var taskOpenTimestampAfterPush: Long? = if (builder.isFromPush) System.currentTimeMillis() else null

    private val taskToken: String = builder.taskToken

    // This is a var and excludes RECURRING. Recurring tasks are tracked separately by isRecurring.
    private var isNewTask: Boolean = builder.taskType == TaskType.NEW

    private val isRecurring: Boolean = builder.taskType == TaskType.RECURRING

    private var temporaryNotes: String = builder.tempNotes

    // Property initializers and init blocks run in source order. Anything called here runs before
    // the properties declared below are initialized, so it must not rely on them.
    init {
        loadCurrentUser()
        listenForActivitiesChange()
        // New and recurring tasks are not stored yet, so there is nothing to observe
        if (!isNewTask && !isRecurring) {
            observeChanges()
        }
    }

    private val getSuggestions: GetSuggestions = GetSuggestions(viewModelScope, mainModelId)

    // This runs after getSuggestions is set up but before taskDetailDataProvider and the state
    // flows below exist.
    init {
        observeNetworkStateAndLocalChanges()
    }

    private val taskDetailDataProvider: TaskDetailDataProvider = TaskDetailDataProvider(
        getUserRole,
        getTaskWatchers,
        getTaskAssignee,
        ProjectSettingRepository.getInstance(),
        SubtaskRepositoryImpl(),
        ProjectRepository.getInstance(),
        ActivityRepository.getInstance(),
        attachmentRepository,
        ChecklistRepository.getInstance(),
        ChecklistItemRepository.getInstance(),
        commentRepository,
        ObjectActionRepository.getInstance(),
        personRepository,
        TimelineItemRepository.getInstance(),
        workIntervalRepo,
        ProjectImageRepositoryImpl(),
        taskRepository,
        appPerformance,
    )

    private val _isTaskValidLiveData = MutableLiveData(false)
    // This is the same instance as _isTaskValidLiveData, so a write through either name is seen by
    // both.
    private val isTaskValidLiveData: MutableLiveData<Boolean> = _isTaskValidLiveData
    private val isSyncFinished: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private val _taskDataLiveData: MutableLiveData<TaskDetailData> = MutableLiveData()

    private val _taskEvents = MutableLiveData<ConsumableValue<TaskEvent>>()
    val taskEvents: LiveData<ConsumableValue<TaskEvent>> = _taskEvents

    val taskHasAttachments: LiveData<Boolean> =
        getTaskDataLiveData().map<TaskDetailData, Boolean> { getTaskAttachments().isNotEmpty() }

    private val _isChecklistItemFocused = MutableLiveData<Boolean>()
    // Focus changes within 300 ms collapse into the last one. The permission is checked when that
    // value is emitted, and a lost focus always yields false.
    val showMentionsExtensions: LiveData<Boolean> =
        _isChecklistItemFocused.asFlow()
            .debounce(300L)
            .mapLatest { ATTACHMENT.isAllowed(getPermissionData()) && it }
            .asLiveData()

    private val isSyncError: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val _isLoading: MutableStateFlow<Boolean> = MutableStateFlow(true)
    private val isLoading: StateFlow<Boolean> = _isLoading
    // An error shows only once loading has stopped and the sync has both finished and failed. For
    // example, a failed sync while still loading gives false. Eager sharing keeps the value
    // current from construction, starting at false.
    private val isError: StateFlow<Boolean> =
        combine(isLoading, isSyncFinished, isSyncError) { loading, syncFinished, syncError ->
            !loading && syncFinished && syncError
        }
            .stateIn(scope = viewModelScope, started = SharingStarted.Eagerly, initialValue = false)

    private var taskAttachments = listOf<Attachment>()

    private var subscriptions: List<TaskSubscription> = emptyList()

    // This defaults to true, so clearTaskIfNeedsToBeCleared removes an unsaved new or recurring
    // task unless the flag is turned off first.
    private var shouldDeleteNewTask: Boolean = true

    // This is a lambda rather than a value, so each call reads the current taskAlreadySaved
    // instead of the value at construction time.
    private val isSafeToSaveTask = { !taskAlreadySaved }

    private var permissionData: PermissionData = PermissionData()

    private suspend fun clearTaskIfNeedsToBeCleared() {
        // The task clear and delete run on the IO dispatcher, and the caller suspends until both
        // finish.
        withContext(Dispatchers.IO) {
            // A recurring task is discarded under the same flag as a new one. Setting
            // taskAlreadySaved afterwards makes isSafeToSaveTask return false, so no later save
            // runs for the removed task.
            if ((isNewTask() && getShouldDeleteNewTask()) || (isRecurring() && getShouldDeleteNewTask())) {
                getTask()?.clearTask()
                getTask()?.deleteWithoutChangeEntry()
                taskAlreadySaved = true
            }
        }
    }
}
