/*
 * Extension functions on Task that walk its dependent records and turn its due date and counters
 * into display data. deleteRelatedData and collectCreateChanges look up the same set of child
 * records by remoteId: the first removes them without recording changes, the second gathers their
 * create changes into one LocalChangeQueue. The due-date helpers compare dueDate against
 * DateHelper's start of today and start of tomorrow. formatDueDate returns the text together with
 * the offset where the date part ends, which getDueDateAdapterData uses to split date from time.
 * getTaskAttributes combines these helpers and the cached counters into the ordered icon list
 * drawn on a task.
 */
package com.quadaro.shared.util.extensions

import android.content.Context
import android.text.format.DateUtils
import app.task.detail.DueDateAdapterData
import com.quadaro.meistertask.ColorResources
import com.quadaro.meistertask.DrawableResources
import com.quadaro.meistertask.model.TaskRelation
import com.quadaro.meistertask.util.extension.dueInText
import com.quadaro.meistertask.util.extension.toTaskRelation
import com.quadaro.shared.model.ChecklistItem
import com.quadaro.shared.model.ObjectAction
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.TaskRelationship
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
import app.resources.ResourceProvider

/**
 * Removes each child record found by remoteId through deleteWithoutChangeEntry, so no change
 * entries are produced. The Task row itself is not deleted here. Subtasks get only
 * deleteWithoutChangeEntry, not their own deleteRelatedData.
 */
fun Task.deleteRelatedData() {
    ChecklistRepository.getInstance().getChecklistsForTaskSync(remoteId).forEach { it.deleteWithoutChangeEntry() }
    ChecklistItemRepository.getInstance().queryAllByTask(remoteId).forEach { it.deleteWithoutChangeEntry() }
    subscriptions.forEach { it.deleteWithoutChangeEntry() }
    CustomFieldRepository.getInstance().findByTaskId(remoteId).forEach { it.deleteWithoutChangeEntry() }
    attachments.forEach { it.deleteWithoutChangeEntry() }
    TaskLabelRepository.getInstance().getTaskLabels(remoteId).forEach { it.deleteWithoutChangeEntry() }
    TimelineItemRepository.getInstance().getByTaskId(remoteId)?.deleteWithoutChangeEntry()
    TaskPinRepository.getInstance().findTaskPinByTaskId(remoteId)?.deleteWithoutChangeEntry()
    TaskRepository.getInstance().findSubtasksBlocking(remoteId).forEach { it.deleteWithoutChangeEntry() }
    TaskRelationshipRepository.getInstance().findAllByTaskSync(remoteId).forEach { it.deleteWithoutChangeEntry() }
}

/**
 * The task's own create change is added first, before any child's. The function also refreshes
 * numberOfTotalItems, numberOfCompletedChecklistItems and attachmentsCount on this instance
 * without saving it.
 */
fun Task.collectCreateChanges(): LocalChangeQueue {
    val changeSet = LocalChangeQueue()
    changeSet.addChange(createChange)
    // Collect children
    ChecklistRepository.getInstance().getChecklistsForTaskSync(remoteId).forEach { checklist -> changeSet.addChange(checklist.createChange) }

    val checklistItems = ChecklistItemRepository.getInstance().queryAllByTask(remoteId)
    checklistItems.forEach { checklistItem -> changeSet.addChange(checklistItem.createChange) }
    // With 5 items of which 2 are Completed, the counters become 5 and 2.
    this.numberOfTotalItems = checklistItems.size
    this.numberOfCompletedChecklistItems = checklistItems.count { it.getStatus() == ChecklistItem.ChecklistItemStatus.Completed }

    subscriptions.forEach { taskSubscription ->
        changeSet.addChange(taskSubscription.createChange)
    }

    CustomFieldRepository.getInstance().findByTaskId(remoteId).forEach {
        changeSet.addChange(it.createChange)
    }

    TaskLabelRepository.getInstance().getTaskLabels(remoteId).forEach {
        changeSet.addChange(it.createChange)
    }

    TimelineItemRepository.getInstance().getByTaskId(remoteId)?.let {
        changeSet.addChange(it.createChange)
    }

    TaskRepository.getInstance().findSubtasksBlocking(remoteId).forEach {
        changeSet.addChange(it.createChange)
    }

    TaskRelationshipRepository.getInstance().findAllByTaskSync(remoteId).forEach {
        changeSet.addChange(it.createChange)
    }

    // Only the count is refreshed for attachments; no attachment create changes are queued.
    this.attachmentsCount = getAttachmentsCount().toInt()

    TaskPinRepository.getInstance().findTaskPinByTaskId(remoteId)?.let { pin ->
        changeSet.addChange(pin.createChange)
    }

    return changeSet
}

/**
 * Returns null when dueDate is missing, below 1, or at or after the start of tomorrow. A date
 * before the start of today is OVERDUE, and a date in [startOfToday, startOfTomorrow) is TODAY.
 */
fun Task.getDueStatus(): TaskTileHeaderEntity.Due? {
    return dueDate?.takeIf { date -> date >= 1 }?.let { date ->
        val todayStartTimeInterval = DateHelper.startOfToday()
        val tomorrowStartTimeInterval = DateHelper.startOfTomorrow()
        return when {
            date < todayStartTimeInterval -> TaskTileHeaderEntity.Due.OVERDUE
            date >= todayStartTimeInterval && date < tomorrowStartTimeInterval -> TaskTileHeaderEntity.Due.TODAY
            else -> null
        }
    }
}

fun Task.getDueDateAdapterData(resourceProvider: ResourceProvider, objectAction: ObjectAction?, context: Context): DueDateAdapterData? {
    // A template task shows no time and is never urgent; its text comes from the object action, or
    // is empty when there is none.
    return if (status == Task.TaskStatus.Template.value) {
        val message = if (objectAction == null) "" else objectAction.dueInText()
        DueDateAdapterData(message ?: "", "", false)
    } else {
        // Returns null for a non-template task without a due date.
        dueDate?.let {
            val formattedDate = formatDueDate(context, true) ?: return null
            // The split offset is the length of the date text, so the time part keeps its leading
            // space. With an 11-character date, date is characters 0 to 10 and time starts with "
            // ".
            val delimeterLocation = formattedDate.second ?: 10

            val dueDate = formattedDate.first ?: return null
            val date = dueDate.substring(0, delimeterLocation)
            val time = dueDate.substring(delimeterLocation, dueDate.length)

            // Urgent covers due dates that are already past as well as those due today.
            val isUrgent = (isDueDatePassed() || isDueDateToday())
            DueDateAdapterData(date, time, isUrgent)
        }
    }
}

/**
 * dueDate is passed to DateUtils as a Long of epoch milliseconds. The result is null only when
 * dueDate is null; there is no range check here.
 */
fun Task.formatDueDate(context: Context, includeTime: Boolean): Pair<String, Int>? {
    return dueDate?.let { dueDate ->
        val date = DateUtils.formatDateTime(
            context,
            dueDate.toLong(),
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_SHOW_YEAR
        )
        val stringBuilder = StringBuilder()
        stringBuilder.append(date)
        // Position where the date part ends and the time part begins
        val dateRemainderPosition = date.length
        if (includeTime) {
            val time = DateUtils.formatDateTime(context, dueDate.toLong(), DateUtils.FORMAT_SHOW_TIME)
            stringBuilder.append(" ").append(time)
        }

        Pair(stringBuilder.toString(), dateRemainderPosition)
    }
}

/**
 * Returns a list of TaskAttribute that should be drawn on a task as attributes
 * @param isTaskRelationshipSettingEnabled - If TaskRelationship setting is enabled.
 */
suspend fun Task.getTaskAttributes(isTaskRelationshipSettingEnabled: Boolean?, context: Context): List<TaskAttribute> {
    // Attributes are added in a fixed order: blocked, due date, checklist, subtasks, attachments,
    // comments. A null setting counts as disabled, and relationships are loaded only when the
    // setting is true.
    val attributes = mutableListOf<TaskAttribute>()
    // Task relationships will contain all relationships including Subtask relationship
    val taskRelationships = if (isTaskRelationshipSettingEnabled == true) getTaskRelationships() else emptyList()
    // If task relationship setting is enabled then task can belong in one or more relationships
    if (isTaskRelationshipSettingEnabled == true) {
        // Check if there are any visible blocked
        val visibleBlockedRelationships = taskRelationships.filter { it.toTaskRelation() == TaskRelation.BLOCKED }
        // At most one blocked icon is added, for the first qualifying relationship.
        var visibleRelationshipAdded = false
        visibleBlockedRelationships.forEach {
            if (!visibleRelationshipAdded) {
                // Null when the relationship has no target ID, which also suppresses the icon.
                // True when the target task's status value is above Actionable, so being blocked
                // by a task in such a state shows nothing.
                val isBlockedByDoneTask = it.targetTaskID?.let() { targetTaskID ->
                    val targetTask = TaskRepository.getInstance().loadById(targetTaskID.toLong())
                    targetTask?.status?.let { status ->
                        status > Task.TaskStatus.Actionable.value
                    } == true
                }
                // Only non-primary BLOCKED relationships whose target is found and not above
                // Actionable produce the icon.
                if (isBlockedByDoneTask == false && !it.isPrimary) {
                    attributes.add(
                        TaskAttribute(
                            iconResourceID = DrawableResources.drawableBlocked,
                            text = null,
                            isImportantAttribute = true
                        )
                    )
                    visibleRelationshipAdded = true
                }
            }
        }
    }
    // Due date icon
    dueDate?.let { dueDate ->
        if (dueDate > 0.0) {
            // Time is excluded, so the attribute text is the date only.
            formatDueDate(context, false)?.let {
                // Because && binds tighter than ||, the overdue style is used only for an
                // Actionable task due today or earlier. Any other status always gets the plain
                // icon.
                if (!isDueDatePassed() && !isDueDateToday() || status != Task.TaskStatus.Actionable.value) {
                    attributes.add(TaskAttribute(iconResourceID = DrawableResources.drawableDueDate, text = it.first, isImportantAttribute = true))
                } else {
                    attributes.add(TaskAttribute(iconResourceID = DrawableResources.drawableDueDateOverdue, text = it.first, isImportantAttribute = true, textColor = ColorResources.colorOverdue))
                }
            }
        }
    }
    // Checklist progress icon
    if (numberOfTotalItems > 0) {
        attributes.add(
            TaskAttribute(
                iconResourceID = DrawableResources.drawableChecklist,
                text = "$numberOfCompletedChecklistItems/$numberOfTotalItems",
                isImportantAttribute = false
            )
        )
    }
    // Subtask icon
    if (isTaskRelationshipSettingEnabled == true) {
        // Counts primary relationships whose type equals the PARENT subtask type; for example,
        // three such rows give the text "3 ".
        val subtaskRelationshipsCount = taskRelationships.filter { it.relationshipType == TaskRelation.SUBTASK(TaskRelation.SUBTASK.Type.PARENT).relationshipType && it.isPrimary }.size
        if (subtaskRelationshipsCount > 0) {
            attributes.add(
                TaskAttribute(
                    iconResourceID = DrawableResources.drawableSubtasks,
                    text = "$subtaskRelationshipsCount ",
                    isImportantAttribute = false
                )
            )
        }
    }
    // Attachment icon
    if (attachmentsCount > 0) {
        attributes.add(
            TaskAttribute(
                iconResourceID = DrawableResources.drawableAttachments,
                text = "$attachmentsCount",
                isImportantAttribute = false
            )
        )
    }
    // Comment icon
    if (commentCount > 0) {
        attributes.add(
            TaskAttribute(
                iconResourceID = DrawableResources.drawableComments,
                text = "$commentCount",
                isImportantAttribute = false
            )
        )
    }

    return attributes
}

/**
 * Suspending lookup of every relationship whose task matches this remoteId.
 */
suspend fun Task.getTaskRelationships(): List<TaskRelationship> {
    return TaskRelationshipRepository.getInstance().findAllByTask(remoteId)
}

/**
 * Due dates below 1 count as unset and return false; otherwise true only before the start of
 * today.
 */
fun Task.isDueDatePassed(): Boolean {
    return dueDate?.takeIf { date ->
        date >= 1
    }?.let {
        it < DateHelper.startOfToday()
    } ?: false
}

/**
 * True only for a due date in [startOfToday, startOfTomorrow); unset or below-1 values give false.
 */
fun Task.isDueDateToday(): Boolean {
    return dueDate?.takeIf { date ->
        date >= 1
    }?.let {
        it >= DateHelper.startOfToday() && it < DateHelper.startOfTomorrow()
    } ?: false
}

fun Task.isUnsyncedTask(): Boolean {
    // Any remoteId below -1 counts as unsynced; -1 itself does not.
    return remoteId < -1L
}

suspend fun Task.getStatusChangePerson(): Person? {
    // Returns null without a lookup when statusChangeById is null.
    return statusChangeById?.let {
        PersonRepository.getInstance().loadById(it, true)
    }
}

suspend fun Task.updateChecklistItemNumbers() {
    // Uses the suspending loadAllByTask and compares the stored status value, unlike the
    // getStatus() check in collectCreateChanges.
    val checklistItems = ChecklistItemRepository.getInstance().loadAllByTask(remoteId)
    this.numberOfTotalItems = checklistItems.size
    this.numberOfCompletedChecklistItems = checklistItems.count { it.status == ChecklistItem.ChecklistItemStatus.Completed.value }

    // Persists the recounted totals without creating a change entry.
    this.saveWithoutChangeEntry(false)
}
