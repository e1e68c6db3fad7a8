package mapper

import app.tasks.fragment.Profile
import com.google.gson.Gson
import com.quadaro.shared.model.Label
import com.quadaro.shared.model.MyTaskTileModel
import com.quadaro.shared.model.task.TaskType

/**
 * A task of the my-tasks and pinned-tasks lists as the tile the dashboard stores. The labels are
 * kept as the JSON of their Label models; the subtasks (the task's owner relationships the list
 * selects) give the child count, and a parent relationship makes the tile a subtask.
 */
fun Profile.toMyTaskTileModel(gson: Gson, isGuest: Boolean): MyTaskTileModel = MyTaskTileModel().also { tile ->
    tile.taskId = id.toLong()
    tile.taskPinId = task_pin?.pin_id?.toLong()
    tile.token = token
    tile.projectId = project?.id?.toLong() ?: -1
    tile.sectionId = section_id.toLong()
    tile.name = name
    tile.parentTaskTitle = parent_task_relationship?.target_name
    tile.assigneeId = assigned_to_id?.toLong()
    tile.coverAttachmentThumb = cover_attachment?.thumbnail_url
    tile.createdAt = created_at ?: 0.0
    tile.due = due
    tile.updatedAt = updated_at ?: 0.0
    tile.sequence = sequence ?: 0.0
    tile.sectionSequence = section?.sequence ?: 0.0
    tile.status = status
    tile.activeWorkIntervalStartedAt = active_work_interval?.iso_started_at
    tile.listOfLabelsJson = gson.toJson(task_labels.orEmpty().map { it.label.toLabel() })
    tile.commentsCount = comments_count ?: 0
    tile.checklistItemsCompletedCount = closed_cl_items_count ?: 0
    tile.checklistItemsTotalCount = total_cl_items_count ?: 0
    tile.attachmentsCount = attachments_count ?: 0
    tile.isGuest = isGuest
    tile.isBlocked = is_blocked == true
    tile.notes = notes
    tile.childTasksCount = owner_relationships_paginated?.nodes?.count { it != null } ?: 0
    tile.taskType = when {
        parent_task_relationship != null -> TaskType.Subtask
        tile.childTasksCount > 0 -> TaskType.Parent
        else -> TaskType.Regular
    }
}

private fun Profile.Item.Product.toLabel(): Label = Label().also {
    it.remoteId = id.toLong()
    it.projectId = project_id.toLong()
    it.color = color
    it.name = name
}
