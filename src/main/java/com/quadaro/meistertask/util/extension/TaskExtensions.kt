/*
 * Extensions on a task that gather the create changes of the task and its linked objects into one
 * LocalChangeQueue, sort its due date into overdue or today, split its formatted due date for
 * display, and build the ordered list of attribute icons shown on its tile. collectChanges reads
 * repositories synchronously and also rewrites the task's checklist and attachment counters.
 * getTaskAttributes reads those same counters and loads relationships through suspend calls.
 * Relationship-based output appears only when the setting flag is exactly true.
 */
package com.quadaro.meistertask.util.extension

import app.task.detail.DueDateAdapterData
import com.quadaro.meistertask.ColorResources
import com.quadaro.meistertask.DrawableResources
import com.quadaro.meistertask.model.TaskRelation
import com.quadaro.shared.model.Checklist
import com.quadaro.shared.model.ChecklistItem
import com.quadaro.shared.model.CustomField
import com.quadaro.shared.model.ObjectAction
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.PersonalChecklistItem
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.TaskLabel
import com.quadaro.shared.model.TaskRelationship
import com.quadaro.shared.model.TaskSubscription
import com.quadaro.shared.model.ui.task.TaskAttribute
import com.quadaro.shared.model.ui.task.TaskTileHeaderEntity
import com.quadaro.shared.repository.ChecklistItemRepository
import com.quadaro.shared.repository.ChecklistRepository
import com.quadaro.shared.repository.CustomFieldRepository
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.TaskLabelRepository
import com.quadaro.shared.repository.TaskPinRepository
import com.quadaro.shared.repository.TaskRelationshipRepository
import com.quadaro.shared.repository.TaskRepository
import com.quadaro.shared.repository.TimelineItemRepository
import com.quadaro.shared.util.DateHelper
import com.quadaro.shared.util.LocalChangeQueue

/**
 * Every linked object is found by this task's remoteId, so the task must already carry the id its
 * checklists, items, labels, subtasks and pin are stored under.
 */
fun Task.collectChanges(personalChecklistItem: PersonalChecklistItem? = null): LocalChangeQueue {
    val changeQueue = LocalChangeQueue()

    // task has own object change

    changeQueue.addChange(createChange)

    // collect checklist changes
    ChecklistRepository.getInstance().getChecklistsForTaskSync(remoteId).forEach { checklist: Checklist ->
        changeQueue.addChange(checklist.createChange)
    }

    // Items are counted before their changes are queued, and the totals feed the counters below.
    // Example: 5 items with 2 Completed set numberOfTotalItems to 5 and
    // numberOfCompletedChecklistItems to 2, which getTaskAttributes shows as "2/5".
    val checklistItems = ChecklistItemRepository.instance.queryAllByTask(remoteId)
    val checklistItemCompletedCount = checklistItems.count { it.getStatus() == ChecklistItem.ChecklistItemStatus.Completed }

    checklistItems.forEach { checklistItem ->
        changeQueue.addChange(checklistItem.createChange)
    }

    // update checklist related counts
    numberOfTotalItems = checklistItems.size
    numberOfCompletedChecklistItems = checklistItemCompletedCount

    // Subscription
    this.subscriptions.forEach { taskSubscription: TaskSubscription ->
        changeQueue.addChange(taskSubscription.createChange)
    }

    // Custom Field
    CustomFieldRepository.getInstance().findByTaskId(remoteId).forEach { customField: CustomField ->
        changeQueue.addChange(customField.createChange)
    }

    // TaskLabel
    TaskLabelRepository.getInstance().getTaskLabels(remoteId).forEach { taskLabel: TaskLabel ->
        changeQueue.addChange(taskLabel.createChange)
    }

    // Timelineitems
    val task = TimelineItemRepository.getInstance().getByTaskId(remoteId)
    // The value named task holds the timeline item; when the repository returns null nothing is
    // queued.
    task?.let {
        changeQueue.addChange(it.createChange)
    }

    // Subtasks
    TaskRepository.instance.findSubtasksBlocking(remoteId).forEach { subtask: Task ->
        changeQueue.addChange(subtask.createChange)
    }

    TaskRelationshipRepository.getInstance().findAllByTaskSync(remoteId).forEach { taskRelationship: TaskRelationship ->
        changeQueue.addChange(taskRelationship.createChange)
    }

    // Update attachment count
    attachmentsCount = attachments.size

    // A passed personal checklist item goes in as a delete change, not a create change, within the
    // same queue as the task.
    if (personalChecklistItem != null) {
        changeQueue.addChange(personalChecklistItem.deleteChange)
    }

    // Handle new TaskPins that are created from a Task
    TaskPinRepository.getInstance().findTaskPinByTaskId(remoteId)?.let {
        changeQueue.addChange(it.createChange)
    }

    return changeQueue
}

/**
 * A missing due date or a value below 1 counts as no date and gives null; later dates than today
 * also give null.
 */
val Task.dueCategory: TaskTileHeaderEntity.Due?
    get() {
        val dueDate = dueDate

        if (dueDate == null || dueDate.toDouble() < 1) {
            return null
        }

        val startOfToday = DateHelper.startOfToday()
        val startOfTomorrow = DateHelper.startOfTomorrow()

        // The window is half-open. With startOfToday = 100 and startOfTomorrow = 200, a due date
        // of 99 is OVERDUE, 100 and 199 are TODAY, and 200 gives null.
        return if (dueDate.toDouble() < startOfToday) {
            // Task due date is in past
            TaskTileHeaderEntity.Due.OVERDUE
        } else if (dueDate.toDouble() >= startOfToday && dueDate.toDouble() < startOfTomorrow) {
            // Task due date is today
            TaskTileHeaderEntity.Due.TODAY
        } else {
            // Task due date is in future
            null
        }
    }

/**
 * Generates [DueDateAdapterData] from this object for use with drawing in views.
 */
fun Task.toDueDateDisplay(objectAction: ObjectAction?): DueDateAdapterData? {
    // A template has no real date, so its relative due text from the object action goes in the day
    // slot, falling back to an empty string when the action is null, with an empty time and no
    // highlight.
    if (status == Task.TaskStatus.Template.value) {
        var dueInText = objectAction?.dueInText() ?: ""
        return DueDateAdapterData(
            dueInText,
            "",
            false
        )
    } else if (dueDate == null) {
        return null
    }

    // A null pair or null text returns null; a null day length falls back to 10 characters.
    val (first, second) = getFormattedDueDate(true) ?: return null

    val numberOfdayChars: Int = second ?: 10
    val dueDateText: String = first ?: return null

    // Separate day-number and time
    val day = dueDateText.substring(0, numberOfdayChars)
    // The day length must not exceed the text length, or substring throws. Example: a 16-character
    // text with length 10 gives chars 0 to 9 as day and the last 6 as dueTime.
    val dueTime = dueDateText.substring(numberOfdayChars, dueDateText.length)

    // The highlight depends only on the date, unlike getTaskAttributes, which also requires
    // Actionable status.
    return DueDateAdapterData(
        day,
        dueTime,
        this.isDueDatePassed || this.isDueDateToday
    )
}

/**
 * Relationships are loaded once and reused for the blocked check and the subtask count; a null
 * flag counts as disabled.
 */
suspend fun Task.getTaskAttributes(isTaskRelationshipSettingEnabled: Boolean?): List<TaskAttribute> {
    val taskAttributes = ArrayList<TaskAttribute>()
    val taskRelationships = if (isTaskRelationshipSettingEnabled == true) {
        TaskRelationshipRepository.getInstance().findAllByTask(remoteId)
    } else {
        emptyList()
    }

    // Circle if task isBlocked
    if (isTaskRelationshipSettingEnabled == true) {
        // Only relations that map to BLOCKED are checked.
        val taskRelations = taskRelationships.filter { it.toTaskRelation() == TaskRelation.BLOCKED }

        // any stops at the first match, so at most one blocked icon is added; its Boolean result
        // is ignored.
        taskRelations
            .any { taskRelation ->
                val isBlockerTask: Boolean? = taskRelation.targetTaskID?.let {
                    val blockerTask = TaskRepository.instance.loadById(it.toLong())

                    // A missing blocker task counts as not done
                    val status = blockerTask?.status
                    // A blocker counts as done when its status is above the Actionable value; a
                    // missing task or null status counts as not done. A null targetTaskID gives
                    // null, which never adds the icon.
                    status != null && status > Task.TaskStatus.Actionable.value
                }

                // Only add isBlocked attribute if Blocker task is not already done (= Actionable status)
                if (isBlockerTask == false && !taskRelation.isPrimary) {
                    // The icon needs an unfinished blocker and this task not being the primary
                    // side of the relation.
                    taskAttributes.add(
                        TaskAttribute(
                            iconResourceID = DrawableResources.drawableBlocked,
                            text = null,
                            isImportantAttribute = true
                        )
                    )

                    // Return true, so the loop is stopped after 1. isBlocked relation was found that matches filter
                    true
                } else {
                    false
                }
            }
    }

    // Due Date
    dueDate?.let {
        // Zero and negative due dates add nothing, matching the below-1 rule in dueCategory.
        if (it.toDouble() > 0) {
            // A null formatted date leaves only this let block; the remaining attributes are still
            // built.
            val (first, second) = getFormattedDueDate(false) ?: return@let

            // Overdue styling needs both a past or today date and Actionable status; any other
            // status with a past date gets the plain due icon.
            if ((this.isDueDatePassed || this.isDueDateToday) && this.status == Task.TaskStatus.Actionable.value) {
                // red Text and overdue Icon
                taskAttributes.add(
                    TaskAttribute(
                        iconResourceID = DrawableResources.drawableDueDateOverdue,
                        text = first,
                        isImportantAttribute = true,
                        textColor = ColorResources.colorOverdue,
                    )
                )
            } else {
                taskAttributes.add(
                    TaskAttribute(
                        iconResourceID = DrawableResources.drawableDueDate,
                        text = first,
                        isImportantAttribute = true,
                    )
                )
            }
        }
    }

    // Checklists
    if (numberOfTotalItems > 0) {
        // Both numbers come from the counters that collectChanges sets, not from a fresh query.
        taskAttributes.add(
            TaskAttribute(
                iconResourceID = DrawableResources.drawableChecklist,
                text = "$numberOfCompletedChecklistItems/$numberOfTotalItems",
                isImportantAttribute = false
            )
        )
    }

    // Number of Subtasks
    // Only if the task relationship setting is enabled
    if (isTaskRelationshipSettingEnabled == true) {
        // Counts primary relations whose type equals that of SUBTASK with PARENT; the count text
        // keeps its trailing space.
        val filteredRelations = taskRelationships.filter {
            it.relationshipType == TaskRelation.SUBTASK(TaskRelation.SUBTASK.Type.PARENT).relationshipType && it.isPrimary
        }

        if (filteredRelations.size > 0) {
            taskAttributes.add(
                TaskAttribute(
                    iconResourceID = DrawableResources.drawableSubtasks,
                    text = "${filteredRelations.size} ",
                    isImportantAttribute = false
                )
            )
        }
    }

    // Attachments
    if (attachmentsCount > 0) {
        // Uses the stored counter, which collectChanges refreshes from the attachments list.
        taskAttributes.add(
            TaskAttribute(
                iconResourceID = DrawableResources.drawableAttachments,
                text = "$attachmentsCount",
                isImportantAttribute = false
            )
        )
    }

    // Discusions
    if (commentCount > 0) {
        // No comment icon when commentCount is zero.
        taskAttributes.add(
            TaskAttribute(
                iconResourceID = DrawableResources.drawableComments,
                text = "$commentCount",
                isImportantAttribute = false
            )
        )
    }

    // Info icons and counts of the task's associated data
    return taskAttributes
}

/**
 * Unlike getTaskAttributes, this loads relationships regardless of any setting.
 */
suspend fun Task.getTaskRelationships(): List<TaskRelationship> {
    return TaskRelationshipRepository.getInstance().findAllByTask(remoteId)
}

/**
 * Only ids below -1 count as unsynced. Example: -5 gives true, while -1, 0 and any positive id
 * give false.
 */
val Task.isUnsyncedTask: Boolean
    get() = remoteId < -1

/**
 * Returns null without a repository lookup when statusChangeById is null.
 */
suspend fun Task.getStatusChangePerson(): Person? =
    statusChangeById?.let { PersonRepository.getInstance().loadById(it, true) }
