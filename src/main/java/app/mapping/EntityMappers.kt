/*
 * Converts fragment types from app.tasks.fragment into the mutable shared models. Each function
 * builds a fresh model with its no-argument constructor and assigns fields inside also.
 * Identifiers are widened with toLong, and absent values follow a fixed pattern: counts fall back
 * to 0 and timestamps to 0.0, some foreign ids fall back to -1L, and other ids and fields stay
 * null.
 */
package app.mapping

import app.tasks.fragment.Indexed
import app.tasks.fragment.Label2
import app.tasks.fragment.NamedValueRef
import app.tasks.fragment.Positioned2
import app.tasks.fragment.Project2
import app.tasks.fragment.Section2
import app.tasks.fragment.Stat
import app.tasks.fragment.Task3
import com.quadaro.shared.model.Label
import com.quadaro.shared.model.Pin
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectRight
import com.quadaro.shared.model.ProjectSetting
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.TaskLabel
import com.quadaro.shared.model.TaskPin

/**
 * Reads the nested Label type of Label2, whereas toTaskLabel below maps Label2 itself. A label
 * without project_id gets projectId -1L.
 */
fun Label2.Label.toLabel(): Label {
  return Label().also {
    it.projectId = project_id?.toLong() ?: -1L
    it.remoteId = id.toLong()
    it.color = color.orEmpty()
    it.name = name
  }
}

fun Stat.toPin(): Pin {
  return Pin().also {
    it.name = name
    it.remoteId = id.toLong()
    it.personId = person_id.toLong()
    it.color = color.orEmpty()
  }
}

fun Project2.toProject(): Project {
  return Project().also {
    it.remoteId = id.toLong()
    it.shareMode_ = share_mode
    it.status_ = status
    it.name = name
    it.lastChangeId = last_change_id
    it.isRestricted = isRestricted
    // Every project mapped here starts flagged as syncing, unlike Workspace.toProject in the
    // project mappers, which never sets the flag.
    it.isSyncInProgress = true
  }
}

fun Positioned2.toProjectRight(): ProjectRight {
  return ProjectRight().also {
    it.remoteId = id.toLong()
    it.projectId = project_id.toLong()
    it.personId = person_id.toLong()
    it.roleId = role_id.toLong()
    it.updatedAt = updated_at ?: 0.0
    it.createdAt = created_at ?: 0.0
  }
}

fun NamedValueRef.toProjectSetting(): ProjectSetting {
  return ProjectSetting().also {
    it.remoteId = id.toLong()
    it.projectID = project_id.toLong()
    it.name = name
    it.value = value
  }
}

fun Section2.toSection(): Section {
  return Section().also {
    it.remoteId = id.toLong()
    it.projectId = project_id.toLong()
    it.colorHex = color
    it.indicator = indicator
    it.name = name
    it.sequence = sequence
    it.status = status
    it.updatedAt = updated_at
  }
}

fun Task3.toTask(): Task {
  return Task().also { task ->
    task.remoteId = id.toLong()
    task.name = name
    task.notes = notes
    task.sequence = sequence
    task.status = status
    task.token = token
    task.attachmentsCount = attachments_count ?: 0
    task.numberOfCompletedChecklistItems = closed_cl_items_count ?: 0
    task.numberOfTotalItems = total_cl_items_count ?: 0
    task.commentCount = comments_count ?: 0
    task.dueDate = due
    task.assigneeID = assigned_to_id?.toLong()
    // The section id is required, while the assignee and the status changer stay null when absent
    // instead of taking -1L.
    task.setSectionId(section_id.toLong())
    task.updatedAt = updated_at ?: 0.0
    task.createdAt = created_at ?: 0.0
    task.statusChangeById = status_changed_by_id?.toLong()
    task.statusUpdatedAt = status_updated_at ?: 0.0
  }
}

fun Label2.toTaskLabel(): TaskLabel {
  return TaskLabel().also {
    it.remoteId = id.toLong()
    // A missing task_id stays null here, but toTaskPin below turns the same gap into -1L.
    it.taskId = task_id?.toLong()
    it.labelId = label_id.toLong()
  }
}

fun Indexed.toTaskPin(): TaskPin {
  return TaskPin().also {
    it.remoteId = id.toLong()
    it.pinId = pin_id.toLong()
    it.taskId = task_id?.toLong() ?: -1L
  }
}
