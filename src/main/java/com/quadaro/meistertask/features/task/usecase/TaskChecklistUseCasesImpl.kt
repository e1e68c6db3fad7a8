package com.quadaro.meistertask.features.task.usecase

import app.tracking.TrackableEvent
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.sync.util.extensions.identifierId
import com.quadaro.shared.model.Checklist
import com.quadaro.shared.model.ChecklistItem
import com.quadaro.shared.model.ChecklistItem.ChecklistItemStatus
import com.quadaro.shared.model.SequencedModel
import com.quadaro.shared.model.Task
import com.quadaro.shared.network.model.Change
import com.quadaro.shared.repository.ChecklistItemRepository
import com.quadaro.shared.repository.ChecklistRepository
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.util.LocalChangeQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.resources.ResourceProvider
import tracking.TaskChecklistAddEvent
import tracking.TaskChecklistDeleteEvent
import tracking.TaskChecklistItemDeleteEvent
import tracking.TaskChecklistLoadedEvent

/**
 * Usecases provider class for [Checklist]s, which are sub-models of [Task]s
 */
@Suppress("TooManyFunctions")
class TaskChecklistUseCasesImpl(
    private val scope: CoroutineScope,
    private val isNewTask: Boolean,
    private val resourceProvider: ResourceProvider,
    private val checklistRepo: ChecklistRepository = ChecklistRepository.getInstance(),
    private val checklistItemRepo: ChecklistItemRepository = ChecklistItemRepository.instance,
    private val projectRepository: ProjectRepository = ProjectRepository.instance,
) : TaskChecklistUseCases {

    /**
     * Create a copy of the given [Checklist]
     *
     * @param checklist which needs a copy
     * @return a new [Checklist] which is a copy of the given checklist
     */
    private fun copyChecklist(checklist: Checklist): Checklist {
        // Returns a fresh entity. Only name, project, task and sequence are copied.
        return checklistRepo.createEntity().also {
            it.name = checklist.name
            it.projectId = checklist.projectId
            it.taskId = checklist.taskId
            it.sequence = checklist.sequence
        }
    }

    /**
     * Create a copy of the given [ChecklistItem]
     *
     * @param checklistItem which needs a copy
     * @return a new [ChecklistItem] which is a copy of the given checklistItem
     */
    private fun copyChecklistItem(checklistItem: ChecklistItem): ChecklistItem {
        // Returns a fresh entity. Only name, checklist, status and sequence are copied.
        return checklistItemRepo.createEntity().also {
            it.name = checklistItem.name
            it.checklistId = checklistItem.checklistId
            it.status = checklistItem.status
            it.sequence = checklistItem.sequence
        }
    }

    /**
     * Update the given [ChecklistItem] checklistItemId to swap the completeness
     *
     * @param checklistItemId which should be updated
     * @param newParsedText will is used to update the given [ChecklistItem.name]
     * @param toggleStatus completeness status of the given checklistItem
     */
    private fun updateChecklistItem(checklistItemId: Long, newParsedText: String?, toggleStatus: Boolean) {
        // If the item no longer exists, nothing is changed.
        val checklistItem = checklistItemRepo.findById(checklistItemId, true) ?: return

        // If the changed checklistItem text is given, it should be used to update
        if (newParsedText.isNullOrBlank().not()) {
            checklistItem.name = newParsedText
        }
        // Check completion status, if so completion status of the DB object is toggled.
        if (toggleStatus) {
            // A Completed item becomes Actionable. Any other status becomes Completed.
            checklistItem.setStatus(
                if (checklistItem.status == ChecklistItemStatus.Completed.value) ChecklistItemStatus.Actionable else ChecklistItemStatus.Completed
            )
        }

        // For a new task the item is stored without a change entry. Otherwise save() is used.
        if (isNewTask) {
            checklistItem.saveWithoutChangeEntry(false)
        } else {
            checklistItem.save()
        }
    }

    /**
     * Create a new [Checklist] for the given [task] and renames it to the given [name]
     *
     * @param task is the parent object of the checklist
     * @param name for the [Checklist]
     * @param currentChecklistId to find the same server [Checklist] of the currently selected one.
     */
    override fun createNewChecklist(task: Task, name: String, currentChecklistId: Long?) {
        scope.launch {
            val checklistsForTask = checklistRepo.getChecklistsForTask(task.remoteId)
            // Without a matching checklist the position stays behind the last one
            var currentIdChecklistPosition = checklistsForTask.size

            for (index in checklistsForTask.indices) {
                val checklist = checklistsForTask[index]
                // A null currentChecklistId never matches, so the default position is kept.
                if (currentChecklistId != null && checklist.remoteId == currentChecklistId) {
                    currentIdChecklistPosition = index
                    break
                }
            }
            // Asks for the position right after the matched checklist. For example, a match at
            // index 1 of three checklists asks for position 2. With no match it asks for size + 1.
            val sequence = SequencedModel.getSequenceForPosition(checklistsForTask, currentIdChecklistPosition + 1)

            checklistRepo.createEntity().also { checklist ->
                val project = ProjectRepository.instance.getProject(task.identifierId())
                // With no project found, projectId is left null.
                checklist.projectId = project?.remoteId
                checklist.taskId = task.remoteId
                checklist.sequence = sequence
                checklist.name = name
                if (isNewTask) {
                    checklist.saveWithoutChangeEntry(true)
                } else {
                    checklist.save()
                }
            }
            TrackableEvent.track(TaskChecklistAddEvent())
        }
    }

    /**
     * Create a new [ChecklistItem] for the given [task]
     *
     * @param task is the grand parent of the [ChecklistItem]
     * @param name for the new [ChecklistItem]
     * @param currentChecklistId is parent of the [ChecklistItem]
     */
    override fun createNewChecklistItem(task: Task, name: String, currentChecklistId: Long?) {
        scope.launch {
            // If there is no id, or no checklist has that id, a new checklist named with the
            // localized checklist string is created for the task.
            val checklist = currentChecklistId?.let {
                checklistRepo.loadById(currentChecklistId, true)
            } ?: checklistRepo.createEntity().also {
                val project = projectRepository.getProject(task.identifierId())
                it.projectId = project?.remoteId
                it.taskId = task.remoteId
                it.name = resourceProvider.getString(ResourceIds.checklist)
            }
            // The checklist is saved before the item is built, so the item's checklistId refers to
            // a stored checklist.
            if (isNewTask) {
                checklist.saveWithoutChangeEntry(false)
            } else {
                checklist.save()
            }
            checklistItemRepo.createEntity().also {
                it.name = name
                it.checklistId = checklist.remoteId
                it.setStatus(ChecklistItemStatus.Actionable)
                it.sequence = checklistItemRepo.getProgress(checklist.remoteId)
                if (isNewTask) {
                    it.saveWithoutChangeEntry(false)
                } else {
                    it.save()
                }
            }

            // Checklist counts are only recalculated for existing tasks, but the update
            // notification is sent in both cases.
            if (!isNewTask) {
                task.updateChecklistNumbers()
            }

            task.sendChangeNotification(Change.Type.UPDATE, null)
        }
    }

    /**
     * Delete the given [Checklist]
     *
     * @param checklistId matching a [Checklist]
     */
    override fun deleteChecklist(checklistId: Long) {
        scope.launch {
            // If no checklist has this id, nothing is deleted and no event is tracked.
            checklistRepo.loadById(checklistId)?.also { checklist ->
                if (isNewTask) {
                    checklist.deleteWithoutChangeEntry(true)
                } else {
                    checklist.delete()
                }
                TrackableEvent.track(TaskChecklistDeleteEvent())
            }
        }
    }

    /**
     * Delete the given [ChecklistItem]
     *
     * @param checklistItemId matching a [ChecklistItem]
     */
    override fun deleteChecklistItem(checklistItemId: Long) {
        scope.launch {
            // If no item has this id, nothing is deleted and no event is tracked.
            checklistItemRepo.loadById(checklistItemId)?.also { checklistItem ->
                if (isNewTask) {
                    checklistItem.deleteWithoutChangeEntry(true)
                } else {
                    checklistItem.delete()
                }
                TrackableEvent.track(TaskChecklistItemDeleteEvent())
            }
        }
    }

    override suspend fun getChecklistsByProject(projectId: Long): List<Checklist> {
        return checklistRepo.getChecklistsForProject(projectId)
    }

    /**
     * Load the [Checklist] by the given [checklistId] and copy it for the current [Task]
     *
     * @param task is the grand parent of the checklist
     * @param checklistId matching a [Checklist]
     */
    override fun loadChecklist(task: Task, checklistId: Long) {
        scope.launch {
            // If the source checklist is missing, nothing is copied.
            val checklist = checklistRepo.loadById(checklistId) ?: return@launch
            val checklistsForTask = checklistRepo.getChecklistsForTask(task.remoteId)
            val checklistItems = checklistItemRepo.loadAllByChecklist(checklistId)

            // Create duplicate checklist in the DB
            val newChecklist = copyChecklist(checklist).also {
                // Places the copy at position size, after all checklists the target task already
                // has.
                it.sequence = SequencedModel.getSequenceForPosition(checklistsForTask, checklistsForTask.size)
                // Overrides the source task, so the copy belongs to the given task.
                it.taskId = task.remoteId
            }
            // Duplicate checklist items for the new checklist with fresh DB entities
            val newChecklistItems = checklistItems.map { checklistItem ->
                copyChecklistItem(checklistItem).also { copiedChecklistItem ->
                    copiedChecklistItem.checklistId = newChecklist.remoteId
                }
            }

            // Save checklists and checklist items in Database
            withContext(Dispatchers.IO) {
                // Entities are first stored without change entries. For existing tasks, create
                // changes are then queued explicitly, the checklist before its items, and saved
                // together in one batch.
                newChecklist.saveWithoutChangeEntry(true)
                newChecklistItems.forEach {
                    it.saveWithoutChangeEntry(true)
                }

                // New tasks get no queued changes for the copied checklist and items.
                if (isNewTask.not()) {
                    LocalChangeQueue().apply {
                        addChange(newChecklist.createChange)
                        newChecklistItems.forEach { addChange(it.createChange) }
                    }.sync()
                }
                TrackableEvent.track(TaskChecklistLoadedEvent())
            }
        }
    }

    override suspend fun getChecklist(checklistId: Long): Checklist? {
        return checklistRepo.loadById(checklistId)
    }

    override suspend fun getChecklistItems(checklistId: Long): List<ChecklistItem> {
        return checklistItemRepo.loadAllByChecklist(checklistId)
    }

    override suspend fun getChecklists(taskId: Long): List<Checklist> {
        return checklistRepo.getChecklistsForTask(taskId)
    }

    /**
     * Rename the existing [Checklist]
     *
     * @param checklistId matching a [Checklist]
     * @param newChecklistName for the existing [Checklist]
     */
    override fun renameChecklist(checklistId: Long, newChecklistName: String) {
        scope.launch {
            // If no checklist has this id, the rename is dropped.
            checklistRepo.loadById(checklistId)?.also { checklist ->
                checklist.name = newChecklistName
                if (isNewTask) {
                    checklist.saveWithoutChangeEntry(true)
                } else {
                    checklist.save()
                }
            }
        }
    }

    /**
     * Save [ChecklistItem] with the given [checklistItemId] .
     *
     * @param checklistItemId [ChecklistItem] which should be updated
     * @param newParsedText [String] which will be used to update the given parsed text
     * @param toggleStatus to identify if the completeness should be toggled
     */
    override fun saveChecklistItem(checklistItemId: Long, newParsedText: String?, toggleStatus: Boolean) {
        scope.launch(Dispatchers.IO) {
            updateChecklistItem(checklistItemId, newParsedText, toggleStatus)
        }.invokeOnCompletion {
            if (it != null) {
                updateChecklistItem(checklistItemId, newParsedText, toggleStatus)
            }
        }
    }
}
