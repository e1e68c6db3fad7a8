package com.quadaro.meistertask.features.task.detail.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.task.detail.TaskDetailData
import com.quadaro.meistertask.features.common.usecase.LocalChangesChecker
import com.quadaro.meistertask.features.common.usecase.ProjectRoleProvider
import com.quadaro.meistertask.features.common.usecase.task.GetTaskSubscriptions
import com.quadaro.meistertask.features.common.usecase.task.SetTaskSectionUseCase
import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapter
import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailDataProvider
import com.quadaro.meistertask.features.task.detail.adapter.TaskTitleViewModel
import com.quadaro.meistertask.features.task.usecase.GetSuggestions
import com.quadaro.meistertask.features.task.usecase.TaskChecklistUseCasesImpl
import com.quadaro.meistertask.util.ConsumableValue
import com.quadaro.meistertask.util.extension.collectChanges
import com.quadaro.meistertask.view.BannerView
import com.quadaro.shared.model.Attachment
import com.quadaro.shared.model.ObjectAction
import com.quadaro.shared.model.PersonalChecklistItem
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.TaskSubscription
import com.quadaro.shared.model.WorkInterval
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.permissions.PermissionData
import com.quadaro.shared.repository.ObjectActionRepository
import com.quadaro.shared.repository.TeamPreferenceRepository
import com.quadaro.shared.util.DateHelper
import com.quadaro.shared.util.LocalChangeQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class TaskDetailViewModel(
    val builder: Builder,
    val getUserRole: ProjectRoleProvider,
    private val objectActionRepo: ObjectActionRepository,
    private val teamPrefRepo: TeamPreferenceRepository,
    val getSuggestions: GetSuggestions,
    val checklistUseCases: TaskChecklistUseCasesImpl,
    /**
     * Provides the list of items to show for this task detail view.
     */
    private val taskDetailDataProvider: TaskDetailDataProvider
) : BaseViewModel2<Task>(), TaskTitleViewModel.TitleValidator {

    /**
     * Factory to create `TaskDetailViewModel` instance
     */
    interface Factory {
        fun create(
            builder: Builder,
            getUserRole: ProjectRoleProvider,
            setTaskSection: SetTaskSectionUseCase,
            getTaskWatchers: GetTaskSubscriptions,
            localChangesState: LocalChangesChecker
        ): TaskDetailViewModel
    }

    private var personalChecklistItem: PersonalChecklistItem? = null
    var taskProject: Project? = null
    val bannerState: LiveData<BannerView.BannerState> = MutableLiveData()
    internal val isRecurring = false
    var isNewTask = false

    private val _isTaskValidLiveData = MutableLiveData<Boolean>()
    val isTaskValidLiveData: MutableLiveData<Boolean> = _isTaskValidLiveData

    /**
     * Latest state of this TaskDetail which is already setup for the User, so they can display it.
     */
    val taskDataLiveData: LiveData<TaskDetailData>
        get() = _taskDataLiveData
    private val _taskDataLiveData = MutableLiveData<TaskDetailData>()
    val taskEvents: LiveData<ConsumableValue<TaskEvent>> = MutableLiveData()
    val taskHasAttachments: LiveData<Boolean> = MutableLiveData()

    private val _isChecklistItemFocused = MutableLiveData<Boolean>()
    /**
     * Reads as false until a focus value has been set.
     */
    val isChecklistItemFocused: Boolean get() = _isChecklistItemFocused.value ?: false

    val showMentionsExtensions: LiveData<Boolean> = MutableLiveData()
    
    val isLoading: StateFlow<Boolean> = MutableStateFlow(false)
    val isError: StateFlow<Boolean> = MutableStateFlow(false)

    var taskAttachments: List<Attachment> = emptyList()
    var subscriptions: List<TaskSubscription> = emptyList()
    var shouldDeleteNewTask = false
    /**
     * This is a lambda, so each call validates the task as it is at that moment and also updates
     * isTaskValidLiveData.
     */
    val isSafeToSaveTask: () -> Boolean = { isTaskValid() }
    var permissionData: PermissionData? = null

    /**
     * Null until the base view model holds a main model.
     */
    val task: Task?
        get() = mainModel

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

    /**
     * When no task is loaded this returns false without updating isTaskValidLiveData, so observers
     * keep the previous value.
     */
    override fun isTaskValid(): Boolean {
        val task = task ?: return false

        // The name is valid only if something remains after trimming every character up to and
        // including space (codes 0–32) from both ends. A null name is invalid. For example, " \t"
        // is invalid and " A " is valid.
        val isTaskValid = task.name?.trim { it <= ' ' }?.isNotEmpty() == true
        _isTaskValidLiveData.value = isTaskValid
        return isTaskValid
    }

    /**
     * An object action is looked up by remote id only for tasks whose status is Template. Any
     * other status, or no task, gives null.
     */
    suspend fun findObjectActionForRecurringTask(): ObjectAction? {
        val task = task ?: return null
        return if (this.task?.status == Task.TaskStatus.Template.value) {
            objectActionRepo.findByTaskId(task.remoteId)
        } else null
    }

    suspend fun isExternalAttachmentDisabled(): Boolean {
        return teamPrefRepo.hasPreference("allow_external_attachments")
    }

    fun finishTimeTracking(workInterval: WorkInterval) {
        // This returns at once, and the stamp and save happen later on the IO dispatcher. If no
        // task is loaded, the interval is left unfinished and unsaved.
        viewModelScope.launch(Dispatchers.IO) {
            task ?: return@launch
            workInterval.finishedAt = DateHelper.now()
            workInterval.save()
        }
    }

    /**
     * Null when no task is loaded. Otherwise the changes are collected for the task together with
     * the personal checklist item, which may be null.
     */
    suspend fun getTransactionHandlerForTask(): LocalChangeQueue? = withContext(Dispatchers.IO) {
        val task = task ?: return@withContext null
        return@withContext collectChanges(task, personalChecklistItem)
    }
}
