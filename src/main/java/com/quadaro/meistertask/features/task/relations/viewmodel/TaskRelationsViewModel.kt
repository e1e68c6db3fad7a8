/*
 * Builds the list a task's relations screen shows, as a flat mix of relation headers and task
 * tiles, and keeps it current. loadContentForAdapter reads the current task's relationships and
 * drops subtasks. It groups the rest by relation, loads each target task and posts the result to
 * taskRelations. While it does this it refills relatedTaskIds, which onBatchChanged uses to decide
 * whether a Task change batch needs a reload. Relationship create and delete calls save without
 * change entries while the detail task is new, and with them otherwise; the resulting model
 * notifications drive reloads rather than direct list edits.
 */
package com.quadaro.meistertask.features.task.relations.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel
import com.quadaro.meistertask.model.TaskRelation
import com.quadaro.meistertask.sync.util.extensions.identifierId
import com.quadaro.meistertask.util.TaskTileEntityFactory
import com.quadaro.meistertask.util.extension.getTaskRelationships
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Project.ProjectStatus
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.Task.TaskStatus
import com.quadaro.shared.model.TaskRelationship
import com.quadaro.shared.model.ui.task.TaskDescriptionType
import com.quadaro.shared.model.ui.task.TaskTileEntity
import com.quadaro.shared.model.ui.task.TaskTileSettings
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.permissions.TaskPermission
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.repository.TaskRelationshipRepository
import com.quadaro.shared.repository.TaskRepository
import com.quadaro.shared.util.ModelChangeNotifier
import com.quadaro.shared.util.extensions.combineWith
import com.quadaro.shared.model.BaseMeisterModel.Companion.findModelWithId
import ui.taskrelations.TaskTileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tracking.TaskCreateRelationsEvent

class TaskRelationsViewModel(
    private val taskDetailViewModel: TaskDetailViewModel,
    private val taskTileEntityFactory: TaskTileEntityFactory,
    private val taskRepository: TaskRepository,
    private val taskRelationshipRepository: TaskRelationshipRepository,
) : BaseViewModel2<BaseMeisterModel>(), ModelChangeNotifier.BatchChangeListener {
    /**
     * Rebuilt on each load and holds only targets that loaded, so placeholder tiles add nothing;
     * read by onBatchChanged and allRelatedIds.
     */
    private val relatedTaskIds: MutableList<Long> = mutableListOf()
    /**
     * Items are either a TaskRelation header or a TaskTileItem, hence the element type Any.
     */
    private val mutableTaskRelations: MutableLiveData<List<Any>> = MutableLiveData()
    val taskRelations: LiveData<List<Any>> = mutableTaskRelations
    val isEmptyLiveData: LiveData<Boolean> = taskRelations.map { it.isEmpty() }

    private val taskTileSettings =
        TaskTileSettings(
            isThumbnailEnabled = false,
            isTagsVisibilityEnabled = true,
            isIndicatorsVisibilityEnabled = true,
            taskDescriptionType = TaskDescriptionType.HIDE,
        )

    /**
     * Combined with taskDataLiveData so the permission check reruns when task data changes; the
     * second value is ignored. When ADD is allowed, this button shows only for a non-empty list
     * and the extended one only for an empty list.
     */
    val isNormalFabVisible: LiveData<Boolean> =
        isEmptyLiveData.combineWith(taskDetailViewModel.taskDataLiveData) { isEmpty, _ ->
            isEmpty == false && TaskPermission.Features.Relationships.ADD.isAllowed(taskDetailViewModel.permissionData)
        }

    val isExtendedFabVisible: LiveData<Boolean> =
        isEmptyLiveData.combineWith(taskDetailViewModel.taskDataLiveData) { isEmpty, _ ->
            isEmpty == true && TaskPermission.Features.Relationships.ADD.isAllowed(taskDetailViewModel.permissionData)
        }

    /**
     * Both registrations are undone in onCleared, so the listener lives exactly as long as the
     * ViewModel.
     */
    init {
        ModelChangeNotifier.getInstance().addBatchListener(this, Task::class.java)
        ModelChangeNotifier.getInstance().addBatchListener(this, TaskRelationship::class.java)
    }

    /**
     * Runs on the IO dispatcher and loads the task by id only when no task object is passed. It
     * needs a project found through identifierId; a missing task or project yields false. Example:
     * an active project with status {Actionable} gives true, but adding Completed makes it false,
     * and {BeingCreated} alone gives true.
     */
    private suspend fun isTargetTaskRelationshipActive(
        targetTask: Task? = null,
        targetTaskId: Long?,
    ) = withContext(Dispatchers.IO) {
        val task = targetTask ?: targetTaskId?.let { taskRepository.loadById(it) }
        val project = task?.identifierId()?.let { ProjectRepository.instance.getProject(it) }
        if (task == null || project == null) {
            // Target Task does not exist anymore.
            false
        } else {
            val status = task.getStatus()
            val projectStatus = project.status

            val isProjectActive = projectStatus == ProjectStatus.Active

            val isTaskActive =
                status?.let {
                    it.contains(TaskStatus.Trashed).not() &&
                        it.contains(TaskStatus.Archived).not() &&
                        it.contains(TaskStatus.Completed).not() &&
                        (
                            it.contains(TaskStatus.Actionable) ||
                                it.contains(TaskStatus.BeingCreated)
                        )
                } ?: false

            isProjectActive && isTaskActive
        }
    }

    /**
     * A null relation makes this a no-op and onSuccess is never called.
     */
    fun createTaskRelationship(
        targetTaskId: Long,
        targetTaskName: String,
        taskRelation: TaskRelation?,
        onSuccess: () -> Unit,
    ) {
        if (taskRelation == null) return
        viewModelScope.launch {
            // The loaded target's current name wins over targetTaskName, which is only a fallback
            // when the target cannot be loaded.
            val targetTask = taskRepository.loadById(targetTaskId)
            taskRelationshipRepository.createEntity().apply {
                ownerTaskID = taskDetailViewModel.task?.remoteId
                ownerName = taskDetailViewModel.task?.name
                this.targetTaskID = targetTaskId
                targetName = targetTask?.name ?: targetTaskName
                this.relationshipType = taskRelation.relationshipType
                // Only BLOCKED is stored as non-primary; every other relation is marked primary.
                this.isPrimary = taskRelation != TaskRelation.BLOCKED

                // A new task is saved through saveWithoutChangeEntry(true) instead of save();
                // deleteTaskRelationship makes the same split.
                if (taskDetailViewModel.isNewTask) {
                    saveWithoutChangeEntry(true)
                } else {
                    save()
                }
                TaskCreateRelationsEvent().track()
            }
            // Runs inside the launched coroutine after saving and tracking, so callers see success
            // only once the entity has been saved.
            onSuccess.invoke()
        }
    }

    /**
     * Looks the relationship up by the detail task's mainModelId and the target id; a null id or
     * no match does nothing.
     */
    fun deleteTaskRelationship(targetTaskId: Long?) {
        targetTaskId?.let {
            runInViewModelScope {
                val taskRelationship =
                    taskRelationshipRepository.findWithOwnerAndTargetId(
                        taskDetailViewModel.mainModelId,
                        targetTaskId,
                    ) ?: return@runInViewModelScope

                if (taskDetailViewModel.isNewTask) {
                    taskRelationship.deleteWithoutChangeEntry()
                } else {
                    taskRelationship.delete()
                }
            }
        }
    }

    /**
     * Example: relatedTaskIds [5, 9] with mainModelId 3 gives [5, 9, 3]. The result reflects the
     * last completed load.
     */
    fun allRelatedIds(): LongArray {
        val ids = mutableListOf<Long>()
        ids.addAll(relatedTaskIds)
        ids.add(taskDetailViewModel.mainModelId)
        return ids.toLongArray()
    }

    fun loadContentForAdapter() {
        runInViewModelScope {
            val newAdapterList: MutableList<Any> = mutableListOf()
            // Cleared up front so that even the early-return paths leave no stale ids for
            // onBatchChanged to match.
            relatedTaskIds.clear()

            // With no task or no relationships an empty list is still posted, so isEmptyLiveData
            // turns true and the extended button can show.
            val task = taskDetailViewModel.task ?: run {
                mutableTaskRelations.postValue(newAdapterList)
                return@runInViewModelScope
            }
            val taskRelationships = task.getTaskRelationships() ?: run {
                mutableTaskRelations.postValue(newAdapterList)
                return@runInViewModelScope
            }

            // Each triple holds the relationship, its loaded target or null, and the relation
            // derived from it. Groups are ordered by the relation's sequence, with a null relation
            // sorting first, and toMap keeps that insertion order.
            val tasksWithRelation = taskRelationships.map { taskRelationship ->
                val target = taskRelationship.targetTaskID?.let {
                    taskRepository.loadById(it)
                }
                Triple(taskRelationship, target, TaskRelation.getFromTaskRelationship(taskRelationship))
            }.filter {
                // Subtask relations are left out of this list entirely.
                it.third is TaskRelation.SUBTASK == false
            }.groupBy {
                it.third
            }.toList().sortedBy {
                it.first?.sequence
            }.toMap().toMap()

            for ((relation, relatedTasks) in tasksWithRelation) {
                // A group whose relation is null gets no header, and its tiles follow directly.
                if (relation != null) {
                    newAdapterList.add(relation)
                }
                newAdapterList.addAll(
                    relatedTasks.map { (taskRelationship, task) ->
                        if (task != null) {
                            // Only loaded targets are tracked, so later Task batches touching them
                            // trigger a reload.
                            relatedTaskIds += task.remoteId
                            TaskTileItem(
                                taskTileEntity = taskTileEntityFactory.mapTaskToTaskTileEntity(
                                    task = task,
                                    tileSettings = taskTileSettings,
                                ),
                                isTargetTaskRelationshipActive = isTargetTaskRelationshipActive(
                                    targetTask = task,
                                    targetTaskId = task.remoteId,
                                ),
                            )
                        } else {
                            // Placeholder tile for a target that cannot be loaded. It uses -1 for
                            // a missing task id and for the project id, the name stored on the
                            // relationship, and zeroed counts and timestamps. Its active flag
                            // repeats the lookup by id.
                            TaskTileItem(
                                taskTileEntity = TaskTileEntity(
                                    taskId = taskRelationship.targetTaskID ?: -1L,
                                    projectId = -1L,
                                    title = taskRelationship.targetName,
                                    notes = "",
                                    tags = emptyList(),
                                    taskAttachment = null,
                                    taskAttributes = emptyList(),
                                    attachmentsCount = 0,
                                    checklistItemsCount = 0,
                                    assignee = null,
                                    dueDate = null,
                                    settings = taskTileSettings,
                                    createdAt = 0.0,
                                    updatedAt = 0.0,
                                ),
                                isTargetTaskRelationshipActive = isTargetTaskRelationshipActive(
                                    targetTask = null,
                                    targetTaskId = taskRelationship.targetTaskID,
                                ),
                            )
                        }
                    },
                )
            }

            // postValue can be called from any thread, and delivery to observers happens on the
            // main thread.
            mutableTaskRelations.postValue(newAdapterList)
        }
    }

    /**
     * Called by ModelChangeNotifier for the two model classes registered in init; other classes
     * fall through the when untouched.
     */
    override fun onBatchChanged(
        clazz: Class<*>?,
        idsInserted: Set<Long>,
        idsUpdated: Set<Long>,
        idsDeleted: Set<Long>,
    ) {
        when (clazz) {
            Task::class.java -> {
                // Example: with relatedTaskIds [5, 9], a batch updating task 9 reloads, while one
                // touching only task 12 is ignored.
                val relevantTasks = idsInserted + idsUpdated + idsDeleted
                if (relatedTaskIds.any { relevantTasks.contains(it) }) {
                    loadContentForAdapter()
                }
            }
            TaskRelationship::class.java -> {
                // Any relationship deletion reloads without checking which task the deleted rows
                // belonged to.
                if (idsDeleted.isNotEmpty() == true) {
                    loadContentForAdapter()
                } else {
                    val taskRelationshipsToCheck = idsInserted + idsUpdated + idsDeleted

                    // For inserts and updates, each id is resolved to a stored relationship and
                    // ids that find nothing are skipped. A reload happens only when at least one
                    // has the detail task as owner or target.
                    runInViewModelScope {
                        taskRelationshipsToCheck
                            .mapNotNull {
                                findModelWithId(TaskRelationship::class.java, it)
                            }
                            .takeIf { taskRelationships ->
                                val mainId = taskDetailViewModel.mainModelId
                                taskRelationships.any { it.ownerTaskID == mainId || it.targetTaskID == mainId }
                            }?.let {
                                loadContentForAdapter()
                            }
                    }
                }
            }
        }
    }

    /**
     * Unregisters from both model classes before calling super.onCleared.
     */
    override fun onCleared() {
        ModelChangeNotifier.getInstance().removeBatchListener(this, Task::class.java)
        ModelChangeNotifier.getInstance().removeBatchListener(this, TaskRelationship::class.java)

        super.onCleared()
    }

    /**
     * Creation contract that takes the screen's detail ViewModel and tile factory; the
     * repositories are not among its parameters.
     */
    interface Factory {
        fun create(
            taskDetailViewModel: TaskDetailViewModel,
            taskTileEntityFactory: TaskTileEntityFactory,
        ): TaskRelationsViewModel
    }
}
