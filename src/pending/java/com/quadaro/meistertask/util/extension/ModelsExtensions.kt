/*
 * Extension helpers that turn a Task and its related records into sync change sets and display
 * data. collectTaskChanges gathers create changes for the task and its child records. It also
 * rewrites the task's checklist and attachment counters, which getTaskAttributes later reads.
 * createTaskTileEntity loads from repositories only what the TaskTileOptions ask for, and builds
 * the tile header from getDueState. For template tasks, due-date text comes from the recurring
 * ObjectAction that findRecurringObjectAction locates. Mention tags in text are turned into
 * localized bold markers.
 */
package com.quadaro.meistertask.util.extension

import android.content.Context
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailCustomFieldDropDownAdapter
import com.quadaro.meistertask.model.TaskAttribute
import com.quadaro.meistertask.model.TaskRelation
import com.quadaro.meistertask.util.parser.MeisterTag
import com.quadaro.meistertask.view.tasktile.TaskTileHeaderEntity
import com.quadaro.shared.model.ChecklistItem
import com.quadaro.shared.model.DropdownItem
import com.quadaro.shared.model.ObjectAction
import com.quadaro.shared.model.ObjectAction_Table
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.PersonalChecklistItem
import com.quadaro.shared.model.Pin
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.TaskRelationship
import com.quadaro.shared.model.TimelineItem
import com.quadaro.shared.repository.AttachmentRepository
import com.quadaro.shared.repository.ChecklistItemRepository
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.PinRepository
import com.quadaro.shared.repository.ProjectImageRepository
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.repository.RoleRepository
import com.quadaro.shared.repository.TaskLabelRepository
import com.quadaro.shared.repository.TaskRelationshipRepository
import com.quadaro.shared.repository.TaskRepository
import com.quadaro.shared.repository.WorkIntervalRepository
import com.quadaro.shared.util.ChangeSet
import com.quadaro.shared.util.DateUtils
import com.raizlabs.android.dbflow.sql.language.SQLite
import textutil.normalize
import duedate.DueDateDisplay
import tasktile.TaskTileEntity
import tasktile.TaskTileOptions
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Builds one ChangeSet holding create changes for the task, its checklists, checklist items,
 * subscriptions, custom fields, labels, timeline item, relationships and work interval. As side
 * effects it updates numberOfTotalItems, numberOfCompletedChecklistItems and attachmentsCount on
 * the task. Label, timeline, relationship and work-interval lookups use the blocking repository
 * variants.
 */
fun Task.collectTaskChanges(toDeleteItem: PersonalChecklistItem? = null): ChangeSet {
    val changes = ChangeSet()
    changes.add(createChange)

    checklists.forEach {
        changes.add(it.createChange)
    }

    var checkedChecklistItemCount = 0
    // Reads checklistItems once, so the total and the completed count both come from the same
    // list.
    val checklistItems = checklistItems
    checklistItems.forEach {
        changes.add(it.createChange)
        if (it.status == ChecklistItem.ChecklistStatus.Completed) {
            checkedChecklistItemCount++
        }
    }
    // For example, 5 items of which 2 are Completed give 5 and 2, which getTaskAttributes later
    // shows as "2/5".
    numberOfTotalItems = checklistItems.size
    numberOfCompletedChecklistItems = checkedChecklistItemCount

    subscriptions.forEach {
        changes.add(it.createChange)
    }

    customFields.forEach {
        changes.add(it.createChange)
    }

    TaskLabelRepository.getLabelsForTaskBlocking(remoteId).forEach {
        changes.add(it.createChange)
    }

    TimelineItem.getTimeLineItemByTaskIdBlocking(remoteId)?.let {
        changes.add(it.createChange)
    }

    TaskRelationshipRepository.getByTaskIdBlocking(remoteId).forEach {
        changes.add(it.createChange)
    }

    attachmentsCount = attachments.size
    // A removed personal checklist item is added as a delete change in the same set as the create
    // changes.
    toDeleteItem?.let { changes.add(it.deleteChange) }

    WorkIntervalRepository.getByTaskIdBlocking(remoteId)?.let {
        changes.add(it.createChange)
    }

    return changes
}

/**
 * Assembles a TaskTileEntity, loading each optional part only when its option flag is set; parts
 * that are switched off stay empty, zero or null. The pin is always loaded.
 */
@Suppress("ComplexMethod")
suspend fun Task.createTaskTileEntity(
    context: Context = Meistertask.getAppContext(),
    options: TaskTileOptions = TaskTileOptions.createDefault(context)
): TaskTileEntity {

    // Attachments are loaded when either attachments or attributes are shown, because this list
    // feeds both the main attachment and commentCount below.
    val attachmentsList = if (options.showAttachment || options.showTaskAttributes) {
        AttachmentRepository.loadAttachmentsForTask(remoteId)
    } else {
        listOf()
    }

    // Prefer the first starred attachment when it has a thumbnail, otherwise the first one with a thumbnail
    val mainAttachment = if (options.showAttachment) {
        attachmentsList.firstOrNull { it.starred }?.takeIf { it.hasThumbnail() } ?: attachmentsList.firstOrNull { it.hasThumbnail() }
    } else {
        null
    }

    val commentCount = if (options.showTaskAttributes) {
        attachmentsList.size
    } else {
        0
    }

    var projectName: String? = null
    var projectImageUrl: String? = null
    if (options.showProject) {
        // A task without projectID leaves both projectName and projectImageUrl null.
        val project = projectID?.let { ProjectRepository.loadById(it) }
        projectName = project?.name
        projectImageUrl = project?.remoteId?.let { ProjectImageRepository.loadProjectIconUrl(it) }
    }

    val labels = if (options.showLabels) {
        TaskLabelRepository.loadLabelsForTask(remoteId)
    } else {
        listOf()
    }

    val checklistItemCount = if (options.showTaskAttributes) {
        // The repository count is narrowed to Int for the tile.
        ChecklistItemRepository.loadChecklistItemCountForTask(remoteId).toInt()
    } else {
        0
    }

    val taskAttributes = if (options.showTaskAttributes) {
        getTaskAttributes()
    } else {
        listOf()
    }

    var activeStartDate: Double? = null
    var taskInfoHeaderEntity: TaskTileHeaderEntity? = null
    if (options.showHeader) {
        // False when there is no projectID or no role is found; if there is no current user id,
        // -1L is passed as the person id.
        val guestUser = projectID?.let { projectId -> RoleRepository.loadRoleForPerson(projectId, PersonRepository.getCurrentUserId() ?: -1L)?.isType(Role.Type.GUEST) } ?: false
        // The active work interval is looked up only when a current user id exists, and its
        // startedAt becomes the tile's activeStartDate.
        val workInterval = PersonRepository.getCurrentUserId()?.let { this.getActiveWorkInterval(it) }
        val activeWorkIntervalExists = workInterval != null
        activeStartDate = workInterval?.startedAt
        val dueValue = getDueState()

        taskInfoHeaderEntity = TaskTileHeaderEntity(
                activeWorkIntervalExists,
                dueValue,
                this.status == Task.TaskStatus.Completed.value,
                this.hasStatus(Task.TaskStatus.Archived),
                guestUser
        )
    }

    // Null labels are dropped, and the rest are sorted by name with compareValues, which puts null
    // names before non-null ones.
    return TaskTileEntity(
            remoteId = remoteId,
            title = name,
            subtitle = notes,
            labels = labels.mapNotNull { it.label }.sortedWith(Comparator { label1, label2 ->
                compareValues(label1.name, label2.name)
            }),
            attachment = mainAttachment,
            taskAttributes = taskAttributes,
            commentCount = commentCount,
            checklistItemCount = checklistItemCount,
            person = assignee,
            dueDate = dueDate,
            activeStartDate = activeStartDate,
            projectImageUrl = projectImageUrl,
            projectName = projectName,
            pin = PinRepository.getPinForTask(remoteId),
            taskHeaderEntity = taskInfoHeaderEntity,
            displayOptions = options
    )
}

/**
 * Builds the icon and text attributes for a task in a fixed order: blocking, due date, comments,
 * checklist progress, attachments.
 */
fun Task.getTaskAttributes(): List<TaskAttribute> {
    val attributes = mutableListOf<TaskAttribute>()

    val relations = TaskRelationshipRepository.getByTaskIdBlocking(remoteId)

    relations
            .filter { TaskRelation.getFromTaskRelationship(it) == TaskRelation.BLOCKED }
            .run {
                // At most one blocking attribute is added; once isBlocking is set, the remaining
                // relations are skipped.
                if (isNotEmpty()) {
                    var isBlocking = false
                    forEach {
                        if (!isBlocking) {
                            // A missing target task or one not past actionable keeps this task blocked
                            val isTargetDone = it.targetTaskID?.let { targetTaskID ->
                                val targetStatus = TaskRepository.findTaskById(targetTaskID)?.status
                                // The target counts as done only when its stored status value is
                                // greater than Actionable's value; a target not found in the
                                // repository gives null status and so counts as not done.
                                targetStatus != null && targetStatus > Task.TaskStatus.Actionable.value
                            }
                            // A relation with a null targetTaskID makes isTargetDone null, which
                            // adds nothing; only an explicit false marks the task blocked.
                            if (isTargetDone == false) {
                                attributes.add(TaskAttribute(R.drawable.blocking, null, true))
                                isBlocking = true
                            }
                        }
                    }
                }
            }

    // Only positive due dates are shown, and nothing is added when getFormattedDueDate returns
    // null.
    dueDate?.let { dueDate ->
        if (dueDate > 0) {
            getFormattedDueDate(false)?.let {
                // The orange dueactive icon is used only for actionable tasks whose due date is
                // today or past; completed tasks with a past date get the plain due icon.
                if ((isDueDatePassed || isDueDateToday) && status == Task.TaskStatus.Actionable.value) {
                    attributes.add(
                            TaskAttribute(
                                    iconId = R.drawable.dueactive,
                                    title = it.first,
                                    important = true,
                                    textColor = R.color.orange
                            )
                    )
                } else {
                    attributes.add(
                            TaskAttribute(
                                    iconId = R.drawable.due,
                                    title = it.first,
                                    important = true
                            )
                    )
                }
            }
        }
    }

    if (commentCount > 0) {
        attributes.add(
                TaskAttribute(
                        iconId = R.drawable.comment,
                        title = commentCount.toString(),
                        important = false
                )
        )
    }

    if (numberOfTotalItems > 0) {
        attributes.add(
                TaskAttribute(
                        iconId = R.drawable.checklist,
                        title = "$numberOfCompletedChecklistItems/$numberOfTotalItems",
                        important = false
                )
        )
    }

    // The attachment count comes from getAttachmentsCount, not from a freshly loaded list.
    val attachmentsCount = getAttachmentsCount()
    if (attachmentsCount > 0) {
        attachmentsCount.apply {
            attributes.add(
                    TaskAttribute(
                            iconId = R.drawable.attachment,
                            title = toString(),
                            important = false
                    )
            )
        }
    }

    return attributes
}

/**
 * Lowercases with the default locale, then normalizes; a null pin or name yields an empty string.
 */
fun getNormalizedPinName(pin: Pin?): String {
    return pin?.name?.lowercase(Locale.getDefault())?.normalize().orEmpty()
}

/**
 * Returns OVERDUE for dates before the start of today, and TODAY for dates in [startOfToday,
 * endOfToday). Null, values below 1 and future dates return null.
 */
fun Task.getDueState(): TaskTileHeaderEntity.Due? {
    val dueDate = dueDate
    if (dueDate == null || dueDate < 1) return null

    val startOfToday = DateUtils.startOfToday()
    val endOfToday = DateUtils.endOfToday()

    return when {
        dueDate < startOfToday -> TaskTileHeaderEntity.Due.OVERDUE
        dueDate >= startOfToday && dueDate < endOfToday -> TaskTileHeaderEntity.Due.TODAY
        else -> null
    }
}

/**
 * Template tasks show only the recurring due-in text, with an empty second part and no highlight.
 * Other tasks split the formatted date at the index in its second value, or at 10 when that is
 * null. For example, a 16-character string with no index gives parts of 10 and 6 characters.
 * substring needs the string to be at least as long as the split index.
 */
fun Task.getDueDateDisplay(): DueDateDisplay? {
    if (status == Task.TaskStatus.Template.value) {
        val action = findRecurringObjectAction()
        return DueDateDisplay(
                action?.getDueInText().orEmpty(),
                "",
                false
        )
    }
    // For non-template tasks, a missing due date means no display at all.
    dueDate ?: return null

    val dueDateFormatted = getFormattedDueDate(true) ?: return null
    val index1 = dueDateFormatted.second ?: 10
    val dueDateString = dueDateFormatted.first ?: return null

    return DueDateDisplay(
            dueDateString.substring(0, index1),
            dueDateString.substring(index1, dueDateString.length),
            isDueDatePassed || isDueDateToday
    )
}

/**
 * Maps due_in to text: 0 gives the same-day label, and 1..999 gives the due-in prefix, the number
 * and the plural day word (for example 3 gives "<prefix> 3 <days>"). A missing value, a negative
 * value or 1000 and above gives an empty string.
 */
internal fun ObjectAction.getDueInText(): String {
    val dueIn = getDueInValue() ?: return ""
    var dueInText = ""
    val resources = Meistertask.getAppContext().resources
    if (dueIn == 0) {
        dueInText = resources.getString(R.string.recurring_event_label_due_same)
    } else if (dueIn in 1..999) {
        val inDays = resources.getString(R.string.action_due_in)
        dueInText = "$inDays $dueIn ${resources.getQuantityString(R.plurals.days, dueIn)}"
    }
    return dueInText
}

/**
 * A missing due_in key, a non-integer value or a bad params JSON throws, which is caught and
 * turned into null.
 */
internal fun ObjectAction.getDueInValue() = try {
    paramsAsJson.get("due_in").asInt
} catch (ex: Exception) {
    null
}

/**
 * Runs the database lookup inside withContext(Dispatchers.b()), so callers suspend instead of
 * running the query on their own dispatcher.
 */
suspend fun Task.getObjectActionForRecurringTask(): ObjectAction? = withContext(Dispatchers.b()) {
    findRecurringObjectAction()
}

fun Task.findRecurringObjectAction(): ObjectAction? {
    if (status != Task.TaskStatus.Template.value) {
        return null
    }
    // The LIKE clause is only a prefilter: a task id of 12 also matches params containing
    // "task_id":123. The filter below therefore compares the parsed task_id exactly, treats parse
    // failures as non-matches, and returns the first match or null.
    return SQLite.select()
            .from(ObjectAction::class.java)
            .where(ObjectAction_Table.triggerType.eq(ObjectAction.TriggerType.RecurringEvent.value))
            .and(ObjectAction_Table.handler.eq(ObjectAction.Handler.RecurringTaskHandler.value))
            .and(ObjectAction_Table.params.like("%\"task_id\":${remoteId}%"))
            .queryList().filter {
                try {
                    it.paramsAsJson.get("task_id").asLong == remoteId
                } catch (ex: Throwable) {
                    false
                }
            }.getOrNull(0)
}

internal suspend fun Task.getTaskRelationships(): List<TaskRelationship> {
    return TaskRelationshipRepository.loadByTaskId(remoteId)
}

/**
 * A null statusChangeById returns null without a repository lookup.
 */
suspend inline fun Task.getStatusChangePerson(): Person? {
    return statusChangeById?.let {
        PersonRepository.loadPerson(it, true)
    }
}

/**
 * Rewrites mention tags into bold localized markers, for example the all tag becomes "**@" plus
 * the localized all string plus "**". The regex runs only when one of the two tags is present.
 * Other lowercase self-closing tags stay unchanged. Because replace swaps every occurrence, later
 * matches of an already replaced tag change nothing.
 */
fun String?.replaceMentionTags(): String? {
    if (this == null) return null
    val context = Meistertask.getAppContext()
    var modified: String = this
    if (this.contains(MeisterTag.MENTION_HERE.tag.selfClosingTag) ||
            this.contains(MeisterTag.MENTION_ALL.tag.selfClosingTag)) {
        val p = Pattern.compile("<([a-z]*)/>")
        val m: Matcher = p.matcher(this)
        val tagHere = context.getString(R.string.here)
        val tagAll = context.getString(R.string.all)
        while (m.find()) {
            val tag = m.group()
            if (tag == MeisterTag.MENTION_ALL.tag.selfClosingTag) {
                modified = modified.replace(tag, "**@$tagAll**")
            } else if (tag == MeisterTag.MENTION_HERE.tag.selfClosingTag) {
                modified = modified.replace(tag, "**@$tagHere**")
            }
        }
    }
    return modified
}

/**
 * Copies each DropdownItem's id, type id, name and timestamps into a new DropDownItemStringable,
 * keeping the list order.
 */
internal fun List<DropdownItem>.toDropDownItemStringables() = this.map {
    TaskDetailCustomFieldDropDownAdapter.DropDownItemStringable().apply {
        remoteId = it.remoteId
        customFieldTypeId = it.customFieldTypeId
        name = it.name
        createdAt = it.createdAt
        updatedAt = it.updatedAt
    }
}
