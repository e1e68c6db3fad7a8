/*
 * Assembles the ordered row list for the task detail screen and posts it to the provider's
 * contentLiveData. Each row pairs an id with a numeric view type and an optional payload. Most ids
 * come from a running counter; checklist items, subtasks, comments and activities take ids from
 * the provider's stableId methods, and "add checklist item" rows from a range starting at 2000.
 * Data comes in from the provider's repositories and permission checks, and the method writes
 * checklistIds, sectionIndices, rowIndices and currentPerson back onto the provider as shared
 * state. A missing user, project or section ends the run without posting, and new or recurring
 * tasks post their list before the activity part is built.
 */
package com.quadaro.meistertask.features.task.detail.adapter

import android.text.SpannableString
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel
import com.quadaro.meistertask.model.ActivityModel
import com.quadaro.meistertask.model.AddChecklistItemData
import com.quadaro.meistertask.model.HeaderItem
import com.quadaro.meistertask.model.SubtaskItemViewEntity
import com.quadaro.meistertask.model.TaskDetailItem
import com.quadaro.meistertask.model.TaskRelation
import com.quadaro.meistertask.model.TaskRelationshipAdapterEntity
import com.quadaro.meistertask.sync.util.extensions.identifierId
import com.quadaro.meistertask.util.extension.toDueDateDisplay
import com.quadaro.meistertask.util.extension.getTaskRelationships
import com.quadaro.meistertask.util.extension.colorValue
import com.quadaro.meistertask.util.extension.indicatorColor
import com.quadaro.meistertask.util.extension.toIcon
import com.quadaro.meistertask.view.subtask.AddSubtaskItemData
import com.quadaro.meistertask.view.subtask.SubtaskParentInfo
import com.quadaro.shared.model.Activity
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Comment
import com.quadaro.shared.model.Identifier
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectSetting
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.extensions.isGuest
import com.quadaro.shared.model.timeScheduleString
import com.quadaro.shared.permissions.PermissionData
import com.quadaro.shared.permissions.TaskPermission
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.repository.SectionRepository
import com.quadaro.shared.repository.TaskRelationshipRepository
import com.quadaro.shared.tracking.performance.PerformanceTrace
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import logging.Logger

/**
 * Builds the list of adapter items shown on the task detail screen and hands it to the provider.
 */
internal class TaskDetailDataProviderGenerateContentForAdapter21(
    private val provider: TaskDetailDataProvider,
    private val task: Task,
    private val trace: PerformanceTrace,
    private val taskType: TaskDetailViewModel.TaskType?
) : suspend (CoroutineScope) -> Unit {

    /**
     * Cancellation is checked only here, at entry; the repository calls that follow run even if
     * the scope is cancelled later.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        if (!scope.isActive) {
            Logger.debug("Canceled TaskDetailDataProvider")
            return
        }
        // With no current user id the method returns with no trace attribute and no post, so
        // contentLiveData keeps its previous value.
        val currentUserId = provider.personRepository.currentUserId() ?: return
        // The project is found through the task's identifier; without it the trace records
        // noProject and nothing is posted.
        val project = ProjectRepository.instance.getProject(task.identifierId())
        if (project == null) {
            trace.putAttribute("earlyExit", "noProject")
            return
        }
        val projectImage = provider.projectImageRepository.loadByProject(project.remoteId)
        val roleType = provider.getUserRole.getRoleType(project.remoteId, currentUserId)
        // This context combines the user's role in the task's project with the project and task
        // status. It is reused for every permission check on the task itself, while subtasks build
        // their own context from their own project.
        val permissionContext: PermissionData = PermissionData(roleType, project.status_, task.status)
        // A null taskType makes both flags false and, in the when below, adds no type-specific
        // rows.
        val isNew = taskType == TaskDetailViewModel.TaskType.NEW
        val isRecurring = taskType == TaskDetailViewModel.TaskType.RECURRING
        val isTimelineEnabled =
            provider.projectSettingRepository.hasSetting(project.remoteId, ProjectSetting.Name.Timeline)
        val isRelationshipsEnabled =
            provider.projectSettingRepository.hasSetting(project.remoteId, ProjectSetting.Name.TaskRelationships)

        val items = ArrayList<TaskDetailAdapter.ListItem>()
        val resources = provider.context.resources
        var itemId = 0L
        // Relationship type of a parent-subtask link, used to find the relationship in which this
        // task is the target, that is, its parent.
        val relationshipType = TaskRelation.SUBTASK(TaskRelation.SUBTASK.Type.PARENT).relationshipType

        if (isRelationshipsEnabled) {
            // Non-guests load the parent task itself for its id and name, while guests read the
            // owner id and name stored on the relationship without loading the task. Either way
            // the parent row is added only when both values are present.
            val (parentTaskId, parentTaskName) = if (!roleType.isGuest()) {
                val parentTask = TaskRelationshipRepository.getInstance()
                    .findForTargetByType(task.remoteId, relationshipType, true)
                    ?.ownerTaskID?.let { provider.taskRepository.loadById(it) }
                (parentTask?.remoteId) to (parentTask?.name)
            } else {
                val relationship = TaskRelationshipRepository.getInstance()
                    .findForTargetByType(task.remoteId, relationshipType, true)
                (relationship?.ownerTaskID) to (relationship?.ownerName)
            }
            if (parentTaskName != null && parentTaskId != null) {
                items.add(
                    TaskDetailAdapter.ListItem(itemId++, 22, SubtaskParentInfo(parentTaskId, parentTaskName))
                )
            }
        }

        // New tasks get rows of type 3 then 0, existing tasks one row of type 18, and any other or
        // null type gets none. The types 5, 6, 1, 3 that follow are added for every task.
        when (taskType) {
            TaskDetailViewModel.TaskType.NEW -> {
                items.add(TaskDetailAdapter.ListItem(itemId++, 3))
                items.add(TaskDetailAdapter.ListItem(itemId++, 0))
            }
            TaskDetailViewModel.TaskType.EXISTING -> items.add(TaskDetailAdapter.ListItem(itemId++, 18))
            else -> Unit
        }
        items.add(TaskDetailAdapter.ListItem(itemId++, 5))
        items.add(TaskDetailAdapter.ListItem(itemId++, 6))
        items.add(TaskDetailAdapter.ListItem(itemId++, 1))
        items.add(TaskDetailAdapter.ListItem(itemId++, 3))

        // Each custom field value becomes a header row with its name followed by a type-20 row
        // carrying the value. The whole block sits inside the same 0 … 1, 3 frame the other blocks
        // use.
        val customFieldValues = task.customFieldValues
        if (!customFieldValues.isNullOrEmpty()) {
            items.add(TaskDetailAdapter.ListItem(itemId++, 0))
            for (value in customFieldValues) {
                items.add(TaskDetailAdapter.ListItem(itemId++, 4, HeaderItem(value.name)))
                items.add(TaskDetailAdapter.ListItem(itemId++, 20, value))
            }
            items.add(TaskDetailAdapter.ListItem(itemId++, 1))
            items.add(TaskDetailAdapter.ListItem(itemId++, 3))
        }

        // "Add checklist item" rows take their ids from a separate range.
        var addChecklistItemId = 2000L
        val checklists = provider.checklistRepository.getChecklistsForTask(task.remoteId)
        // Checklist ids are stored in repository order, the same order as the entries of
        // sectionIndices set below.
        provider.checklistIds = checklists.map { it.remoteId }
        val hasChecklistTemplates = provider.checklistRepository.isPredefinedChecklistsAvailable(project.remoteId)
        val canModifyChecklist = TaskPermission.Checklist.MODIFY.isAllowed(permissionContext)
        val checklistPositions: Array<IntArray>
        // With no checklists and modify rights, a single add row with a null checklist id is
        // shown. Without modify rights an empty list falls to the loop, which runs zero times and
        // leaves an empty position array.
        if (checklists.isEmpty() && canModifyChecklist) {
            items.add(TaskDetailAdapter.ListItem(itemId++, 0))
            items.add(
                TaskDetailAdapter.ListItem(
                    addChecklistItemId++, 8,
                    AddChecklistItemData(null, true, true, hasChecklistTemplates)
                )
            )
            items.add(TaskDetailAdapter.ListItem(itemId++, 1))
            items.add(TaskDetailAdapter.ListItem(itemId++, 3))
            checklistPositions = arrayOf()
        } else {
            // Each entry holds the first and the last adapter position of a checklist.
            checklistPositions = Array(checklists.size) { IntArray(2) }
            // A checklist with no items is skipped when checklists can't be modified, and its
            // position entry then stays [0, 0].
            for (index in checklists.indices) {
                val checklist = checklists[index]
                val checklistItems = provider.checklistItemRepository.loadAllByChecklist(checklist.remoteId)
                val hasItems = checklistItems.isNotEmpty()
                if (hasItems || canModifyChecklist) {
                    items.add(TaskDetailAdapter.ListItem(itemId++, 0))
                    items.add(
                        TaskDetailAdapter.ListItem(
                            itemId++, 4,
                            HeaderItem(
                                if (!checklist.name.isNullOrEmpty()) checklist.name
                                else resources.getString(R.string.checklist_default_title)
                            )
                        )
                    )
                    // The start is the index the first item will take, right after the header.
                    // Example: with 10 rows before this checklist, the type-0 row lands at 10 and
                    // the header at 11, so the start is 12.
                    val positions = checklistPositions[index]
                    if (positions[0] == 0) {
                        positions[0] = items.size
                    }
                    if (hasItems) {
                        for (item in checklistItems) {
                            // Checklist items take their ids from provider.stableIdFor rather than
                            // the running counter.
                            items.add(TaskDetailAdapter.ListItem(provider.stableIdFor(item).toLong(), 7, item))
                        }
                    }
                    // Continuing the example, three items fill 12 to 14 and the end becomes 14.
                    // With no items the end is 11, the header row, so the end is less than the
                    // start.
                    checklistPositions[index][1] = items.size - 1
                    if (canModifyChecklist) {
                        // The add row records the checklist id, whether it has no items and
                        // whether it is the only checklist, along with template availability.
                        items.add(
                            TaskDetailAdapter.ListItem(
                                addChecklistItemId++, 8,
                                AddChecklistItemData(
                                    checklist.remoteId, checklistItems.isEmpty(),
                                    checklists.size == 1, hasChecklistTemplates
                                )
                            )
                        )
                    }
                    items.add(TaskDetailAdapter.ListItem(itemId++, 1))
                    items.add(TaskDetailAdapter.ListItem(itemId++, 3))
                }
            }
        }
        // sectionIndices is replaced on every run and is empty when the add-only branch was taken.
        provider.sectionIndices = checklistPositions

        // The subtask block is built only when relationships are enabled and the task is not
        // recurring, and only then is rowIndices overwritten.
        if (isRelationshipsEnabled && !isRecurring) {
            val subtaskPositions = IntArray(2)
            val subtasks = provider.subtasksRepository.loadSubtasks(task.remoteId)
            val canAddSubtask = TaskPermission.Features.ADD_SUBTASK.isAllowed(permissionContext)
            // The block appears if subtasks exist or the user may add one. The header is added
            // only when subtasks exist, so an add-only block has no header.
            if (subtasks.isNotEmpty() || canAddSubtask) {
                items.add(TaskDetailAdapter.ListItem(itemId++, 0))
                if (subtasks.isNotEmpty()) {
                    items.add(
                        TaskDetailAdapter.ListItem(itemId++, 4, HeaderItem(resources.getString(R.string.subtasks)))
                    )
                    // Start index of the subtask rows, right after the header; it stays 0 when
                    // there are no subtasks.
                    subtaskPositions[0] = items.size
                }
                // Each distinct target project token is resolved once into its project and the
                // user's role there. A token with no stored project maps to an empty Project and
                // UNDEFINED, so later subtasks reuse the result instead of querying again.
                val targetProjects = subtasks.mapNotNull { it.targetProjectToken }.distinct().associateWith { token ->
                    val targetProject = provider.projectRepository.findProjectByToken(token)
                    if (targetProject == null) {
                        Pair(Project(), Role.Type.UNDEFINED)
                    } else {
                        Pair(targetProject, provider.getUserRole.getRoleType(targetProject.remoteId, currentUserId))
                    }
                }
                val lastIndex = subtasks.lastIndex
                val canEditSubtasks = roleType.isType(Role.Type.ADMIN, Role.Type.MEMBER)
                subtasks.forEachIndexed { index, subtask ->
                    if (subtask.hasValidData()) {
                        val subtaskProject: Project
                        val subtaskRoleType: Role.Type?
                        if (targetProjects.containsKey(subtask.targetProjectToken)) {
                            val (cachedProject, cachedRoleType) = targetProjects[subtask.targetProjectToken]!!
                            subtaskProject = cachedProject
                            subtaskRoleType = cachedRoleType
                        } else {
                            val foundProject = provider.projectRepository
                                .getProject(Identifier.Id(subtask.taskId()))
                            subtaskProject = foundProject ?: Project()
                            subtaskRoleType = if (foundProject != null) {
                                provider.getUserRole.getRoleType(foundProject.remoteId, currentUserId)
                                    ?: Role.Type.UNDEFINED
                            } else {
                                Role.Type.UNDEFINED
                            }
                        }
                        // Marks the final subtask row when no add row will follow it.
                        val isLastWithoutAddButton = !canAddSubtask && index == lastIndex
                        // Guests in the parent project always count as having access; other users
                        // have access unless their role in the subtask's project is UNDEFINED.
                        // Without access, an empty PermissionData is used for the assign, complete
                        // and restore checks.
                        val hasProjectAccess = roleType.isType(Role.Type.GUEST) ||
                            subtaskRoleType != Role.Type.UNDEFINED
                        val subtaskPermissionContext = when (hasProjectAccess) {
                            true -> PermissionData(subtaskRoleType, subtaskProject.status_, subtask.taskStatus())
                            false -> PermissionData()
                        }
                        val canAssign = TaskPermission.Action.ASSIGN.isAllowed(subtaskPermissionContext)
                        val canComplete = TaskPermission.Action.COMPLETE.isAllowed(subtaskPermissionContext)
                        val canRestore = TaskPermission.Action.RESTORE.isAllowed(subtaskPermissionContext)
                        items.add(
                            TaskDetailAdapter.ListItem(
                                provider.stableIdForSubtask(subtask).toLong(), 23,
                                SubtaskItemViewEntity(
                                    subtask.assignee(), subtask.taskName(),
                                    subtask.isCompletedArchivedOrDeleted(), subtask.taskId(), canEditSubtasks,
                                    hasProjectAccess, canAssign, canComplete, canRestore, isLastWithoutAddButton
                                )
                            )
                        )
                    }
                }
                // The end index is the last row added. With subtasks but none valid it points at
                // the header, and with no subtasks at the preceding type-0 row.
                subtaskPositions[1] = items.size - 1
                if (canAddSubtask) {
                    // The add row carries the total subtask count, including any invalid subtasks
                    // skipped above.
                    items.add(TaskDetailAdapter.ListItem(itemId++, 24, AddSubtaskItemData(subtasks.size)))
                }
                items.add(TaskDetailAdapter.ListItem(itemId++, 1))
                items.add(TaskDetailAdapter.ListItem(itemId++, 3))
            }
            provider.rowIndices = subtaskPositions
        }

        // Same pattern as subtasks. A header and a single type-9 row holding the whole attachment
        // list appear only when attachments exist, and a type-10 row is added when adding is
        // allowed.
        val attachments = provider.attachmentRepository.findAllByTaskId(task.remoteId)
        val canAddAttachment = TaskPermission.Attachment.ADD.isAllowed(permissionContext)
        if (attachments.isNotEmpty() || canAddAttachment) {
            items.add(TaskDetailAdapter.ListItem(itemId++, 0))
            if (attachments.isNotEmpty()) {
                items.add(
                    TaskDetailAdapter.ListItem(itemId++, 4, HeaderItem(resources.getString(R.string.attachments)))
                )
                items.add(TaskDetailAdapter.ListItem(itemId++, 9, attachments))
            }
            if (canAddAttachment) {
                items.add(TaskDetailAdapter.ListItem(itemId++, 10))
            }
            items.add(TaskDetailAdapter.ListItem(itemId++, 1))
            items.add(TaskDetailAdapter.ListItem(itemId++, 3))
        }
        // The details block opens here for every task type and is closed by the 1 and 3 rows after
        // the time tracking check.
        items.add(TaskDetailAdapter.ListItem(itemId++, 0))
        items.add(TaskDetailAdapter.ListItem(itemId++, 4, HeaderItem(resources.getString(R.string.task_details))))

        // currentPerson is set to the task's assignee, not the signed-in user. It is used again
        // below to drop the assignee from the watcher ids.
        provider.currentPerson = provider.getTaskAssignee.getAssignee(task.remoteId)
        val assigneeItem = if (provider.currentPerson != null) {
            TaskDetailAdapter.ListItem(
                itemId++, 11,
                TaskDetailItem(TaskDetailItem.Type.ASSIGNEE, provider.currentPerson!!.displayName, provider.currentPerson)
            )
        } else {
            TaskDetailAdapter.ListItem(
                itemId++, 11,
                TaskDetailItem(TaskDetailItem.Type.ASSIGNEE, resources.getString(R.string.unassigned), null)
            )
        }
        // The assignee row appears when someone is assigned and the task is not new, or otherwise
        // when assigning is allowed. A row that is built but not added still uses up a counter id,
        // leaving a gap.
        if (provider.currentPerson != null && !isNew) {
            items.add(assigneeItem)
        } else if (TaskPermission.Action.ASSIGN.isAllowed(permissionContext)) {
            items.add(assigneeItem)
        }

        // A task with no section id, or whose section isn't found, ends the run here; the earlier
        // blocks have been built but nothing is posted.
        val section = task.sectionID?.let { sectionId -> SectionRepository.instance.loadById(sectionId, false) }
        if (section == null) {
            trace.putAttribute("earlyExit", "noSection")
            return
        }
        // Recurring tasks show neither the project row nor the section row.
        if (!isRecurring) {
            val projectItem = TaskDetailAdapter.ListItem(
                itemId++, 13,
                TaskDetailItem(TaskDetailItem.Type.PROJECT, projectImage?.toIcon(), project.name)
            )
            val sectionItem = TaskDetailAdapter.ListItem(
                itemId++, 13,
                TaskDetailItem(TaskDetailItem.Type.SECTION, section.indicatorColor(), section.colorValue(), section.name)
            )
            items.add(projectItem)
            items.add(sectionItem)
        }

        val labels = task.labels
        // Same rule as the assignee: existing tasks with labels always show the row, and in any
        // other case the row needs tag selection rights.
        val labelItem = if (!labels.isNullOrEmpty()) {
            TaskDetailAdapter.ListItem(
                itemId++, 12,
                TaskDetailItem(TaskDetailItem.Type.LABEL, R.drawable.ic_tag, resources.getString(R.string.tags), labels)
            )
        } else {
            TaskDetailAdapter.ListItem(
                itemId++, 12,
                TaskDetailItem(TaskDetailItem.Type.LABEL, R.drawable.ic_tag, resources.getString(R.string.tags))
            )
        }
        if (!labels.isNullOrEmpty() && !isNew) {
            items.add(labelItem)
        } else if (TaskPermission.Tags.SELECT.isAllowed(permissionContext)) {
            items.add(labelItem)
        }

        if (isTimelineEnabled && !isRecurring) {
            val timelineItem = provider.timelineItemRepository.findByTaskId(task.remoteId)
            // An empty schedule string counts as no schedule, which picks the schedule_task title
            // over scheduled. The row appears if scheduling is allowed or a schedule exists.
            val scheduleText = timelineItem?.timeScheduleString?.takeIf { it.isNotEmpty() }?.let { SpannableString(it) }
            val scheduleTitle = if (scheduleText == null) R.string.schedule_task else R.string.scheduled
            if (TaskPermission.Features.SCHEDULE.isAllowed(permissionContext) || scheduleText != null) {
                items.add(
                    TaskDetailAdapter.ListItem(
                        itemId++, 13,
                        TaskDetailItem(
                            TaskDetailItem.Type.SCHEDULE, R.drawable.ic_schedule,
                            resources.getString(scheduleTitle), scheduleText
                        )
                    )
                )
            }
        }

        val dueDate = task.dueDate
        // Only a task whose status equals the template value looks up its recurring action; for
        // any other task toDueDateDisplay receives null.
        val recurringAction = if (task.status == Task.TaskStatus.Template.value) {
            provider.objectActionRepository.findByTaskId(task.remoteId)
        } else {
            null
        }
        // A set due date wins over the recurring flag. A recurring task with no date gets the
        // DUE_DATE_RECURRING type, and any other task gets a due date row with no value.
        val dueDateItem = when {
            dueDate != null -> TaskDetailAdapter.ListItem(
                itemId++, 13,
                TaskDetailItem(
                    TaskDetailItem.Type.DUE_DATE, R.drawable.ic_due_date,
                    resources.getString(R.string.due_date), task.toDueDateDisplay(recurringAction)
                )
            )
            isRecurring -> TaskDetailAdapter.ListItem(
                itemId++, 13,
                TaskDetailItem(
                    TaskDetailItem.Type.DUE_DATE_RECURRING, R.drawable.ic_due_date,
                    resources.getString(R.string.due_date), task.toDueDateDisplay(recurringAction)
                )
            )
            else -> TaskDetailAdapter.ListItem(
                itemId++, 13,
                TaskDetailItem(TaskDetailItem.Type.DUE_DATE, R.drawable.ic_due_date, resources.getString(R.string.due_date))
            )
        }
        // The due date row is shown when a date is set, the task is new, or the user is an admin
        // or member.
        if (dueDate != null || isNew || roleType.isType(Role.Type.ADMIN, Role.Type.MEMBER)) {
            items.add(dueDateItem)
        }

        // The watcher row is only possible when the project has more than one member.
        val hasSeveralMembers = provider.personRepository.findProjectMembersWithRole(project.remoteId, true).size > 1
        // Subscriptions of the assignee are dropped, so a task watched only by its assignee counts
        // as having no watchers.
        val watcherIds = provider.getTaskWatchers.getSubscriptions(task.remoteId).toList().mapNotNull { subscription ->
            if (subscription.personId == provider.currentPerson?.remoteId) null else subscription.personId
        }
        val watchers = provider.personRepository.findAllByIds(watcherIds)
        // With no watchers the row is built only if viewing watchers is allowed, and the null
        // result skips the row entirely.
        val watchersItem = if (watchers.isNotEmpty()) {
            TaskDetailAdapter.ListItem(
                itemId++, 14,
                TaskDetailItem(
                    TaskDetailItem.Type.WATCHING, R.drawable.ic_watchers,
                    resources.getString(R.string.watchers), watchers
                )
            )
        } else if (TaskPermission.Features.Watchers.VIEW.isAllowed(permissionContext)) {
            TaskDetailAdapter.ListItem(
                itemId++, 14,
                TaskDetailItem(TaskDetailItem.Type.WATCHING, R.drawable.ic_watchers, resources.getString(R.string.watchers))
            )
        } else {
            null
        }
        if (watchersItem != null) {
            // Both branches add the same row, so in effect it appears exactly when it was built
            // and the project has several members.
            if (watchers.isNotEmpty() && !isNew && hasSeveralMembers) {
                items.add(watchersItem)
            } else if (hasSeveralMembers) {
                items.add(watchersItem)
            }
        }

        if (!isRecurring && isRelationshipsEnabled) {
            // Each relationship is paired with its relation and its loaded target task. The
            // grouping below uses only the relation.
            val relations = task.getTaskRelationships().map { relationship ->
                val relation = TaskRelation.getFromTaskRelationship(relationship)
                val targetTask = relationship.targetTaskID?.let { targetTaskId ->
                    provider.taskRepository.loadById(targetTaskId)
                }
                Pair(relation, targetTask)
            }
            // Subtask relations are dropped, the rest grouped by relation, and each gets an entity
            // with its group size; distinct then removes entities that compare equal. Example: two
            // relationships with the same relation give two entities with that relation and count
            // 2. A null relation group yields nothing.
            val relationEntities = relations
                .filter { it.component1() !is TaskRelation.SUBTASK }
                .groupBy { it.component1() }
                .flatMap { (_, value) ->
                    value.filter { it.first != null }
                        .map { TaskRelationshipAdapterEntity(it.component1()!!, value.size) }
                }
                .distinct()
            if (TaskPermission.Features.Relationships.ADD.isAllowed(permissionContext) || relationEntities.isNotEmpty()) {
                items.add(
                    TaskDetailAdapter.ListItem(
                        itemId++, 21,
                        TaskDetailItem(
                            TaskDetailItem.Type.RELATIONS, R.drawable.ic_relationships,
                            resources.getString(R.string.relationships), relationEntities
                        )
                    )
                )
            }
        }

        val isTimeTrackingEnabled =
            provider.projectSettingRepository.hasSetting(project.remoteId, ProjectSetting.Name.TimeTracking)
        // The time tracking row is limited to existing, non-recurring tasks in projects with the
        // setting. It also needs view rights or at least one time entry.
        if (!isRecurring && !isNew && isTimeTrackingEnabled) {
            val timeEntries = provider.workIntervalRepository.loadAllByTask(task.remoteId)
            if (TaskPermission.Features.TimeTracking.VIEW.isAllowed(permissionContext) || timeEntries.isNotEmpty()) {
                items.add(TaskDetailAdapter.ListItem(itemId++, 19))
            }
        }
        items.add(TaskDetailAdapter.ListItem(itemId++, 1))
        items.add(TaskDetailAdapter.ListItem(itemId++, 3))

        // New and recurring tasks end here, posting the list without the activity section and
        // tagging the trace with their type.
        if (isNew || isRecurring) {
            provider.contentLiveData.postValue(items)
            if (isNew) {
                trace.putAttribute("type", "newTask")
            }
            if (isRecurring) {
                trace.putAttribute("type", "recurringTask")
            }
            return
        }

        items.add(TaskDetailAdapter.ListItem(itemId++, 0))
        items.add(TaskDetailAdapter.ListItem(itemId++, 4, HeaderItem(resources.getString(R.string.activity), true)))
        // The type-16 row is added only with comment permission.
        if (TaskPermission.Comments.ADD.isAllowed(permissionContext)) {
            items.add(TaskDetailAdapter.ListItem(itemId++, 16))
        }

        val comments = provider.commentRepository.getCommentsForTask(task.remoteId)
        val activities = provider.activityRepository.getActivitiesForTask(task.remoteId)
        val commentActivities = ArrayList<Activity>()
        val otherActivities = ArrayList<Activity>()
        // Activities whose itemType is "Comment" get no rows of their own. They are passed in full
        // when each comment is rendered.
        for (activity in activities) {
            if (activity.itemType == "Comment") {
                commentActivities.add(activity)
            } else {
                otherActivities.add(activity)
            }
        }
        val models = ArrayList<BaseMeisterModel>()
        models.addAll(comments)
        models.addAll(otherActivities)
        // Sorts newest first by createdAt. compareValues ranks null below any value, so models
        // without a date end up last.
        models.sortWith { first, second -> compareValues(second.createdAt, first.createdAt) }
        for (model in models) {
            // Comments and activities both take their row ids from provider.stableIdFor.
            val modelItemId = provider.stableIdFor(model).toLong()
            if (model is Comment) {
                // Each comment row is built from the comment, its author loaded by personID, and
                // the collected comment activities.
                val person = provider.personRepository.loadById(model.personID, false)
                items.add(
                    TaskDetailAdapter.ListItem(
                        modelItemId, 17,
                        ActivityModel.create(provider.context, model, person, resources, commentActivities, false)
                    )
                )
            } else if (model is Activity) {
                items.add(
                    TaskDetailAdapter.ListItem(modelItemId, 17, ActivityModel.create(provider.context, model))
                )
            }
        }
        // Only existing tasks reach this point; they post the full list, activity rows included,
        // and tag the trace as fullTask.
        provider.contentLiveData.postValue(items)
        trace.putAttribute("type", "fullTask")
    }
}
