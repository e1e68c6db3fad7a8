package com.quadaro.meistertask.features.task.detail.viewmodel

import com.quadaro.meistertask.features.common.usecase.ProjectRoleProvider
import com.quadaro.meistertask.features.common.usecase.LocalChangesChecker
import com.quadaro.meistertask.features.common.usecase.task.GetTaskAssignee
import com.quadaro.meistertask.features.common.usecase.task.GetTaskSubscriptions
import com.quadaro.meistertask.features.common.usecase.task.SetTaskSectionUseCase
import com.quadaro.meistertask.features.task.detail.adapter.TaskTitleViewModel
import com.quadaro.meistertask.features.task.usecase.GetSuggestions
import com.quadaro.meistertask.features.task.usecase.TaskChecklistUseCasesImpl
import com.quadaro.meistertask.util.extension.Settings
import com.quadaro.shared.model.Checklist
import com.quadaro.shared.model.PersonalChecklistItem
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Task
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.repository.PersonalChecklistItemRepository
import com.quadaro.shared.repository.SectionRepository
import com.quadaro.shared.repository.TaskRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import logging.Logger

/**
 * ViewModel for managing the state of a task in the context of the task detail screen.
 */
class TaskDetailViewModel @AssistedInject constructor(
    @Assisted private val builder: Builder,
    @Assisted getUserRole: ProjectRoleProvider,
    @Assisted private val setTaskSection: SetTaskSectionUseCase,
    @Assisted getTaskWatchers: GetTaskSubscriptions,
    @Assisted localChangesState: LocalChangesChecker,
    private val getTaskAssignee: GetTaskAssignee,
    private val taskRepository: TaskRepository,
    private val personalChecklistItemRepository: PersonalChecklistItemRepository,
    private val sectionRepository: SectionRepository,
    private val checklistUseCases: TaskChecklistUseCasesImpl,
    private val getSuggestions: GetSuggestions?,
    recurringTaskFeatureFlag: RecurringTaskFeatureFlag,
) : BaseViewModel2<Task>(),
    TaskTitleViewModel.TitleValidator {

    private var isTaskFetchedFromSync = false
    private val taskToken = builder.taskToken
    internal var isNewTask = false
    private var personalChecklistItem: PersonalChecklistItem? = null
    private var taskProject: Project? = null
    private val isRecurring = recurringTaskFeatureFlag.isRecurringTask
    private val isSyncFinished = MutableStateFlow(false)
    private var shouldDeleteNewTask = false



    /**
     * Load the main Task model based on passed [Builder] config
     */
    override suspend fun loadMainModel() {
        val loadedTask = when {
            // Ids of 0 or more are loaded as remote ids; below -1 they are local ids, and exactly
            // -1 means there is no stored task, so the token and creation branches below are
            // reached only for -1.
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
                taskRepository.findByToken(taskToken)
            }

            // This must come before the plain new-task branch, because it also sets isNewTask and
            // would otherwise create a BeingCreated task instead of a template.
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

            isNewTask -> {
                val task = taskRepository.createTask()
                task.status = Task.TaskStatus.BeingCreated.value
                val lastUsedSectionId = Settings.lastUsedSectionId
                val sectionIdFromIntent = builder.sectionIdFromIntent
                if (sectionIdFromIntent != null) {
                    // If task token does not exist, create task in selected section
                    setTaskSection(task, sectionIdFromIntent)
                } else {
                    // The last-used section may no longer exist, so fall back to the first
                    // section; with no sections at all the task gets a null section.
                    var existingSectionId = sectionRepository.loadById(lastUsedSectionId, true)
                    if (existingSectionId == null) {
                        existingSectionId = sectionRepository.loadAllSections().firstOrNull()

                    }
                    setTaskSection(task, existingSectionId?.remoteId)
                }
                // The new task takes the current maximum sequence of its section.
                task.sequence = taskRepository.getMaxSequence(task.sectionID).toDouble()
                builder.assigneeIdFromIntent?.let { assigneeId ->
                    getTaskAssignee.getAssignee(assigneeId)?.let { assignee ->
                        task.cachedAssignee = assignee
                        task.assigneeID = assignee.remoteId
                    }
                }
                // An id of -1 is treated as no checklist item.
                builder.checklistIdFromIntent?.takeIf { it != -1L }?.let { checklistId ->
                    personalChecklistItem = personalChecklistItemRepository.loadById(checklistId)
                    // The name stays null when the checklist item cannot be found.
                    task.name = personalChecklistItem?.name
                }

                // The task is saved before it is returned.
                task.saveWithoutChangeEntry(true)
                task
            }

            else -> null
        }

        when {
            // If something went wrong with local Task load & we have task token, then load task through API
            loadedTask == null && taskToken != null -> {
                // The order matters: a token lookup is preferred, and fetching by id is tried only
                // once, guarded by isTaskFetchedFromSync.
                loadTaskByToken(true)
            }

            // If something went wrong with local Task load & we don't have task token, then try load it through API by ID
            loadedTask == null && !isTaskFetchedFromSync -> {
                fetchTaskById()
            }

            // If something went wrong with local Task load & we already tried to load it through API, then something is wrong
            loadedTask == null -> {
                Logger.w("We could not load task with Task ID: $mainModelId | isNewTask: $isNewTask")
                // Sync is marked finished even though no task was loaded.
                isSyncFinished.value = true
            }

            // If we have local Task, load it
            else -> {
                mainModel = loadedTask
                // For a local id this replaces the negative id with the remote id.
                mainModelId = loadedTask.remoteId
                initTask(loadedTask)
            }
        }
    }

    suspend fun loadPredefinedChecklists(): List<Checklist>? {
        // Returns null, never an empty list, when there is no project or the project has no
        // checklists.
        return taskProject?.let { project ->
            checklistUseCases.getChecklistsByProject(project.remoteId).takeIf { it.isNotEmpty() }
        }
    }

    /**
     * When the VM is cleared and a task is loaded, the task is cleared if it needs to be.
     * This blocks until the clearing is done.
     */
    override fun onCleared() {
        if (task == null) return

        // This blocks the calling thread until clearing completes.
        runBlocking {
            clearTaskIfNeedsToBeCleared()
        }

        super.onCleared()
    }

    override fun onMainModelIDChange() {
        // Suggestions are bound to the new id before changes are observed for it.
        getSuggestions?.setTaskId(mainModelId)
        observeChanges()
    }

    @AssistedFactory
    interface Factory {
        fun create(
            builder: Builder,
            getUserRole: ProjectRoleProvider,
            setTaskSection: SetTaskSectionUseCase,
            getTaskWatchers: GetTaskSubscriptions,
            localChangesState: LocalChangesChecker,
        ): TaskDetailViewModel
    }

}
