package com.quadaro.meistertask.features.task.detail.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quadaro.meistertask.features.common.usecase.LocalChangesChecker
import com.quadaro.meistertask.features.common.usecase.ProjectRoleProvider
import com.quadaro.meistertask.features.common.usecase.task.GetTaskAssignee
import com.quadaro.meistertask.features.common.usecase.task.GetTaskSubscriptions
import com.quadaro.meistertask.features.common.usecase.task.MarkAllTaskNotificationsAsRead
import com.quadaro.meistertask.features.common.usecase.task.SetTaskSectionUseCase
import com.quadaro.meistertask.features.task.detail.adapter.TaskTitleViewModel
import com.quadaro.meistertask.sync.util.extensions.identifierId
import com.quadaro.meistertask.util.ConsumableValue
import com.quadaro.meistertask.util.extension.isUnsyncedTask
import com.quadaro.shared.model.Attachment
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.Task
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.permissions.PermissionData
import com.quadaro.shared.repository.AttachmentRepository
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.ProjectRepository
import app.task.detail.TaskDetailData
import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

class TaskDetailViewModel constructor(
    val getUserRole: ProjectRoleProvider,
    private val getTaskWatchers: GetTaskSubscriptions,
    private val getTaskAssignee: GetTaskAssignee,
    private val markTaskNotificationsAsRead: MarkAllTaskNotificationsAsRead,
    private val isSyncFinished: MutableStateFlow<Boolean>,
    private val taskToken: String?,
    private val attachmentRepository: AttachmentRepository,
    private val personRepository: PersonRepository,
    private val taskActivityLoadChannel: Channel<Int>,
) : BaseViewModel2<Task>(), TaskTitleViewModel.TitleValidator {

    private val _taskDataLiveData = MutableLiveData<TaskDetailData>()
    private val _taskEvents = MutableLiveData<ConsumableValue<TaskEvent>>()
    private var initTaskJob: Job? = null
    var currentUser: Person? = null

    private var isGuest: Boolean? = null
    private var isSubtaskAlreadyFetched = false

    private var taskAttachments: List<Attachment>? = null
    private var permissionData: PermissionData? = null
    private var taskProject: Project? = null

    interface Factory {
        fun create(
            builder: Builder,
            getUserRole: ProjectRoleProvider,
            setTaskSection: SetTaskSectionUseCase,
            getTaskWatchers: GetTaskSubscriptions,
            localChangesState: LocalChangesChecker,
        ): TaskDetailViewModel
    }

    /**
     * Loads the task's role, project and detail data in the view model scope and keeps the job in
     * initTaskJob. A null loadedTask while a task is already held emits TaskDeleted.
     */
    private fun initTask(loadedTask: Task?) {
        initTaskJob = runInViewModelScope {
            var role: Role.Type = Role.Type.UNDEFINED
            // With no current user, -1 is used as the user id for the role lookup.
            val userId = personRepository.currentUserId() ?: -1L
            if (loadedTask != null) {
                getSuggestions.reset()
                val loadedProject = ProjectRepository.getInstance().getProject(loadedTask.identifierId)
                if (loadedProject != null) {
                    role = getUserRole.getRoleType(loadedProject.remoteId, userId)
                    if (shouldFetchTask(loadedProject.remoteId)) {
                        // The flag is set before the fetch starts, so it is already true while
                        // fetchTaskById runs.
                        isSubtaskAlreadyFetched = true
                        fetchTaskById()
                    }
                }
                setTaskProject(loadedProject)
                fetchSubtasks(loadedTask)
            } else {
                task?.let {
                    _taskEvents.value = ConsumableValue(TaskEvent.TaskDeleted)
                }
            }

            // The role stays UNDEFINED when there is no loaded task or no project for it. A
            // non-recurring task is then fetched by id if mainModelId is below -1, otherwise by
            // token if one is given, and no detail data is built.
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

            currentUser = personRepository.observeCurrentUser().value

            if (role == Role.Type.GUEST) {
                isGuest = true

                val assigneeId = getTaskAssignee.getAssignee(mainModelId)?.remoteId
                // The null check keeps a task with no assignee from matching a current user whose
                // remoteId is null.
                val hasGuestAssignee = assigneeId != null && assigneeId == currentUser?.remoteId
                val hasGuestSubscriber =
                    getTaskWatchers.getSubscriptions(mainModelId).firstOrNull { it.personId == currentUser?.remoteId } != null

                // A guest who is neither assignee nor watcher has no access to the task
                if (!hasGuestAssignee && !hasGuestSubscriber) {
                    isSyncFinished.value = true
                    // GuestLostAccess is emitted only when content is already shown. On a first
                    // load the method just returns, with sync marked finished.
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

            loadedTask?.let {
                mainModel = it
                mainModelId = it.remoteId

                // Notifications are marked read only for tasks that are already synced.
                if (!it.isUnsyncedTask()) {
                    markTaskNotificationsAsRead.markAllAsRead(it.remoteId)
                }
            }

            task?.let {
                taskAttachments = attachmentRepository.findAllByTaskId(it.remoteId)
            }

            // Work intervals and the pin load concurrently while buildTaskDetailData runs on the
            // main thread.
            val intervalsJob = async {
                listOfTaskWorkIntervals()
            }
            val pinJob = async {
                selectedTaskPin(loadedTask)
            }

            var taskData: TaskDetailData? = null
            withContext(Dispatchers.Main) {
                taskData = buildTaskDetailData(role, pinJob, intervalsJob)
            }

            task?.let {
                permissionData = PermissionData(
                    currentRoleType = role,
                    projectStatus = taskProject?.status_ ?: Project.ProjectStatus.NotStarted.value,
                    taskStatus = it.status,
                )
            }
            // send suspends until the channel accepts the value, so the adapter reload and
            // validation below wait for it.
            taskActivityLoadChannel.send(1)
            reloadContentForAdapter()
            isTaskValid()
            // The detail data is published last, after the adapter content is reloaded and the
            // task is validated.
            _taskDataLiveData.value = taskData
        }
    }

}
