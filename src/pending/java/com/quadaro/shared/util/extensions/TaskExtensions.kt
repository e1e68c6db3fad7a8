package com.quadaro.shared.util.extensions

import android.content.Context
import android.text.format.DateUtils
import com.quadaro.shared.ColorResources
import com.quadaro.shared.DrawableResources
import com.quadaro.shared.model.ChecklistItem
import com.quadaro.shared.model.ObjectAction
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.TaskRelationship
import com.quadaro.shared.model.ui.task.DueDateAdapterData
import com.quadaro.shared.model.ui.task.TaskAttribute
import com.quadaro.shared.model.ui.task.ElveNexHeaderEntity
import com.quadaro.shared.model.ui.taskrelationship.TaskRelation
import com.quadaro.shared.repository.ChecklistItemRepository
import com.quadaro.shared.repository.ChecklistRepository2
import com.quadaro.shared.repository.CustomFieldRepository
import com.quadaro.shared.repository.AttachmentRepository
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.TaskLabelRepository
import com.quadaro.shared.repository.TaskPinRepository
import com.quadaro.shared.repository.TaskRelationshipRepository
import com.quadaro.shared.repository.TaskRepository
import com.quadaro.shared.repository.TaskSubscriptionRepository
import com.quadaro.shared.repository.TimelineItemRepository
import com.quadaro.shared.util.ChangeSet
import com.quadaro.shared.util.getTodayStartTimeInterval
import com.quadaro.shared.util.getTomorrowStartTimeInterval
import formatting.FormattedDate
import app.resources.ResourceProvider

/**
 * Every removal skips change entries, so none of these deletions produces a change record.
 */
fun Task.deleteRelatedData() {
    ChecklistRepository2.getInstance().getChecklistsForTask(remoteId).forEach { it.deleteWithoutChangeEntry() }
    ChecklistItemRepository.getInstance().getChecklistItemsForTask(remoteId).forEach { it.deleteWithoutChangeEntry() }
    TaskSubscriptionRepository.getInstance().getSubscriptionsForTask(remoteId).forEach { it.deleteWithoutChangeEntry() }
    CustomFieldRepository.getInstance().getCustomFieldsForTask(remoteId).forEach { it.deleteWithoutChangeEntry() }
    AttachmentRepository.getInstance().getAttachmentsForTask(remoteId).forEach { it.deleteWithoutChangeEntry() }
    TaskLabelRepository.getInstance().getTaskLabelsForTask(remoteId).forEach { it.deleteWithoutChangeEntry() }
    TimelineItemRepository.getInstance().getTimelineItemForTask(remoteId)?.deleteWithoutChangeEntry()
    TaskPinRepository.getInstance().getPinForTask(remoteId)?.deleteWithoutChangeEntry()
    TaskRepository.getInstance().getChildTasks(remoteId).forEach { it.deleteWithoutChangeEntry() }
    TaskRelationshipRepository.getInstance().getRelationshipsForTask(remoteId).forEach { it.deleteWithoutChangeEntry() }
}

fun Task.collectCreateChanges(): ChangeSet {
    val changeSet = ChangeSet()
    // The task's own create change is added before any of its children's.
    changeSet.add(createChange)
    // Collect children
    ChecklistRepository2.getInstance().getChecklistsForTask(remoteId).forEach { checklist -> changeSet.add(checklist.createChange) }

    val checklistItems = ChecklistItemRepository.getInstance().getChecklistItemsForTask(remoteId)
    checklistItems.forEach { checklistItem -> changeSet.add(checklistItem.createChange) }
    // Besides building the change set, this overwrites the checklist counters on the task; it does
    // not save them.
    this.numberOfTotalItems = checklistItems.size
    this.numberOfCompletedChecklistItems = checklistItems.count { it.getStatus() == ChecklistItem.ChecklistItemStatus.Completed }

    TaskSubscriptionRepository.getInstance().getSubscriptionsForTask(remoteId).forEach { taskSubscription ->
        changeSet.add(taskSubscription.createChange)
    }

    CustomFieldRepository.getInstance().getCustomFieldsForTask(remoteId).forEach {
        changeSet.add(it.createChange)
    }

    TaskLabelRepository.getInstance().getTaskLabelsForTask(remoteId).forEach {
        changeSet.add(it.createChange)
    }

    TimelineItemRepository.getInstance().getTimelineItemForTask(remoteId)?.let {
        changeSet.add(it.createChange)
    }

    TaskRepository.getInstance().getChildTasks(remoteId).forEach {
        changeSet.add(it.createChange)
    }

    TaskRelationshipRepository.getInstance().getRelationshipsForTask(remoteId).forEach {
        changeSet.add(it.createChange)
    }

    // Attachments are only counted here; none of their create changes go into the set.
    this.attachmentsCount = AttachmentRepository.getInstance().countAttachmentsForTask(remoteId).toInt()

    TaskPinRepository.getInstance().getPinForTask(remoteId)?.let { pin ->
        changeSet.add(pin.createChange)
    }

    return changeSet
}

fun Task.getDueStatus(): ElveNexHeaderEntity.Due? {
    // Values below 1 count as "no due date"; future dates return null, only overdue or today are
    // flagged.
    return dueDate?.takeIf { date -> date >= 1 }?.let { date ->
        val todayStartTimeInterval = getTodayStartTimeInterval()
        val tomorrowStartTimeInterval = getTomorrowStartTimeInterval()
        return when {
            date < todayStartTimeInterval -> ElveNexHeaderEntity.Due.OVERDUE
            date >= todayStartTimeInterval && date < tomorrowStartTimeInterval -> ElveNexHeaderEntity.Due.TODAY
            else -> null
        }
    }
}

/**
 * Template tasks show the action description instead of a date, with an empty time part and never
 * urgent; with no action the message is empty.
 */
fun Task.getDueDateAdapterData(resourceProvider: ResourceProvider, objectAction: ObjectAction?, context: Context): DueDateAdapterData? {
    return if (status == Task.TaskStatus.Template.value) {
        val message = if (objectAction == null) "" else objectAction.getDescription(resourceProvider)
        DueDateAdapterData(message ?: "", "", false)
    } else {
        dueDate?.let {
            val formattedDate = formatDueDate(context, true) ?: return null
            // The split index is the date-part length that formatDueDate records before appending
            // the time.
            val delimeterLocation = formattedDate.length ?: 10

            val dueDate = formattedDate.text ?: return null
            // A 12-character date part gives date = chars 0 until 12 and time = the rest, which
            // starts with the separating space.
            val date = dueDate.substring(0, delimeterLocation)
            val time = dueDate.substring(delimeterLocation, dueDate.length)

            val isUrgent = (isDueDatePassed() || isDueDateToday())
            DueDateAdapterData(date, time, isUrgent)
        }
    }
}

fun Task.formatDueDate(context: Context, includeTime: Boolean): FormattedDate<String, Int>? {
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
            // The same millisecond value is formatted twice, so date and time describe the same
            // instant.
            val time = DateUtils.formatDateTime(context, dueDate.toLong(), DateUtils.FORMAT_SHOW_TIME)
            stringBuilder.append(" ").append(time)
        }

        FormattedDate(stringBuilder.toString(), dateRemainderPosition)
    }
}

/**
 * Returns a list of TaskAttribute that should be drawn on a task as attributes
 * @param isTaskRelationshipSettingEnabled - If TaskRelationship setting is enabled.
 */
suspend fun Task.getTaskAttributes(isTaskRelationshipSettingEnabled: Boolean?, context: Context): List<TaskAttribute> {
    // Order of the returned list: blocked, due date, checklist, subtasks, attachments, comments.
    val attributes = mutableListOf<TaskAttribute>()
    // Task relationships will contain all relationships including Subtask relationship
    val taskRelationships = if (isTaskRelationshipSettingEnabled == true) getTaskRelationships() else emptyList()
    // If task relationship setting is enabled then task can belong in one or more relationships
    if (isTaskRelationshipSettingEnabled == true) {
        // Check if there are any visible blocked
        val visibleBlockedRelationships = taskRelationships.filter { it.toTaskRelation() == TaskRelation.BLOCKED }
        // At most one blocked icon is shown, however many blocked relationships match.
        var visibleRelationshipAdded = false
        visibleBlockedRelationships.forEach {
            if (!visibleRelationshipAdded) {
                // A null target id yields null here, and no icon is added for that relationship.
                val isBlockedByDoneTask = it.targetTaskID?.let() { targetTaskID ->
                    val targetTask = TaskRepository.getInstance().fetchTask(targetTaskID.toLong())
                    // A target task that cannot be fetched, or has no status, counts as not done,
                    // so the icon is still shown.
                    targetTask?.status?.let { status ->
                        status > Task.TaskStatus.Actionable.value
                    } == true
                }
                // Only non-primary blocked relationships whose blocker is not past Actionable
                // produce the icon.
                if (isBlockedByDoneTask == false && !it.isPrimary) {
                    attributes.add(
                        TaskAttribute(
                            icon = DrawableResources.iconBlocked,
                            contentText = null,
                            isContentBold = true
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
            formatDueDate(context, false)?.let {
                // The urgent style applies only to Actionable tasks that are overdue or due today;
                // any other status keeps the plain icon.
                if (!isDueDatePassed() && !isDueDateToday() || status != Task.TaskStatus.Actionable.value) {
                    attributes.add(TaskAttribute(icon = DrawableResources.iconDueDate, contentText = it.text, isContentBold = true))
                } else {
                    attributes.add(TaskAttribute(icon = DrawableResources.iconDueDateUrgent, contentText = it.text, isContentBold = true, colorRes = ColorResources.dueDateUrgent))
                }
            }
        }
    }
    // Checklist progress icon
    if (numberOfTotalItems > 0) {
        attributes.add(
            TaskAttribute(
                icon = DrawableResources.iconChecklist,
                contentText = "$numberOfCompletedChecklistItems/$numberOfTotalItems",
                isContentBold = false
            )
        )
    }
    // Subtask icon
    if (isTaskRelationshipSettingEnabled == true) {
        // Counts only primary relationships of the parent subtask type.
        val subtaskRelationshipsCount = taskRelationships.filter { it.getRelationshipType() == TaskRelation.SUBTASK(TaskRelation.SUBTASK.Type.PARENT).relationshipType && it.isPrimary }.size
        if (subtaskRelationshipsCount > 0) {
            attributes.add(
                TaskAttribute(
                    icon = DrawableResources.iconSubtask,
                    contentText = "$subtaskRelationshipsCount ",
                    isContentBold = false
                )
            )
        }
    }
    // Attachment icon
    if (attachmentsCount > 0) {
        attributes.add(
            TaskAttribute(
                icon = DrawableResources.iconAttachment,
                contentText = "$attachmentsCount",
                isContentBold = false
            )
        )
    }
    // Comment icon
    if (commentCount > 0) {
        attributes.add(
            TaskAttribute(
                icon = DrawableResources.iconComment,
                contentText = "$commentCount",
                isContentBold = false
            )
        )
    }

    return attributes
}

suspend fun Task.getTaskRelationships(): List<TaskRelationship> {
    return TaskRelationshipRepository.getInstance().fetchRelationshipsForTask(remoteId)
}

fun Task.isDueDatePassed(): Boolean {
    return dueDate?.takeIf { date ->
        date >= 1
    }?.let {
        // Values below 1 mean no due date and give false.
        it < getTodayStartTimeInterval()
    } ?: false
}

fun Task.isDueDateToday(): Boolean {
    return dueDate?.takeIf { date ->
        date >= 1
    }?.let {
        // Today is the half-open range from today's start up to, but not including, tomorrow's
        // start.
        it >= getTodayStartTimeInterval() && it < getTomorrowStartTimeInterval()
    } ?: false
}

fun Task.isUnsyncedTask(): Boolean {
    // Only ids below -1 are treated as unsynced; -1 itself is not.
    return remoteId < -1L
}

suspend fun Task.getStatusChangePerson(): Person? {
    return statusChangeById?.let {
        PersonRepository.getInstance().fetchPerson(it, true)
    }
}

suspend fun Task.updateChecklistItemNumbers() {
    // Completion is compared by raw status value here, while collectCreateChanges compares through
    // getStatus().
    val checklistItems = ChecklistItemRepository.getInstance().fetchChecklistItemsForTask(remoteId)
    this.numberOfTotalItems = checklistItems.size
    this.numberOfCompletedChecklistItems = checklistItems.count { it.status == ChecklistItem.ChecklistItemStatus.Completed.value }

    // The recomputed counters are persisted without a change entry.
    this.saveWithoutChangeEntry(false)
}
