package app.mapping

import app.tasks.fragment.Indexed
import app.tasks.fragment.TaskLabelFragment
import app.tasks.fragment.NamedValueRef
import app.tasks.fragment.ProjectRightFragment
import app.tasks.fragment.ProjectFragment
import app.tasks.fragment.SectionFragment
import app.tasks.fragment.Stat
import app.tasks.fragment.TaskFragment
import com.quadaro.shared.model.Label
import com.quadaro.shared.model.Pin
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectRight
import com.quadaro.shared.model.ProjectSetting
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.TaskLabel
import com.quadaro.shared.model.TaskPin

fun TaskLabelFragment.Detail.toLabel(): Label {
  return Label().also {
    // -1L stands for a label without a project. Elsewhere in these mappers a missing id is kept as
    // null.
    it.projectId = projectId?.toLong() ?: -1L
    it.remoteId = id
    it.color = color
    it.name = name
  }
}

fun Stat.toPin(): Pin {
  return Pin().also {
    it.name = name
    it.remoteId = id
    it.personId = count.toLong()
    it.color = scores.toString()
  }
}

fun ProjectFragment.toProject(): Project {
  return Project().also {
    it.remoteId = id
    it.shareMode_ = shareMode
    it.status_ = status
    it.name = name
    it.lastChangeId = lastChangeId
    it.isRestricted = isRestricted
    // Every project mapped from a ProjectFragment starts flagged as syncing. Workspace.toProject()
    // leaves this flag at the model default.
    it.syncInProgress = true
  }
}

fun ProjectRightFragment.toProjectRight(): ProjectRight {
  return ProjectRight().also {
    it.remoteId = id
    it.projectId = projectId.toLong()
    it.personId = personId.toLong()
    it.roleId = roleId.toLong()
    // Missing timestamps become 0.0 rather than null.
    it.updatedAt = updatedAt ?: 0.0
    it.createdAt = createdAt ?: 0.0
  }
}

fun NamedValueRef.toProjectSetting(): ProjectSetting {
  return ProjectSetting().also {
    it.remoteId = id
    it.projectID = projectId.toLong()
    it.name = name
    it.value = value
  }
}

fun SectionFragment.toSection(): Section {
  return Section().also {
    it.remoteId = id
    it.projectId = projectId.toLong()
    it.colorHex = colorHex
    it.indicator = indicator
    it.name = name
    it.sequence = sequence
    it.status = status
    it.updatedAt = updatedAt
  }
}

/**
 * Missing counts become 0 and missing timestamps 0.0. After mapping, an absent value cannot be
 * told apart from a real zero. Assignee and status-changer ids stay null when absent.
 */
fun TaskFragment.toTask(): Task {
  return Task().also { task ->
    task.remoteId = id
    task.name = name
    task.notes = notes
    task.sequence = sequence
    task.status = status
    task.token = token
    task.attachmentsCount = attachmentsCount ?: 0
    task.numberOfCompletedChecklistItems = numberOfCompletedChecklistItems ?: 0
    task.numberOfTotalItems = numberOfTotalItems ?: 0
    task.commentCount = commentCount ?: 0
    task.dueDate = dueDate
    task.assigneeID = assigneeId?.toLong()
    task.sectionId = sectionId
    task.updatedAt = updatedAt ?: 0.0
    task.createdAt = createdAt ?: 0.0
    task.statusChangeById = statusChangeById?.toLong()
    task.statusUpdatedAt = statusUpdatedAt ?: 0.0
  }
}

fun TaskLabelFragment.toTaskLabel(): TaskLabel {
  return TaskLabel().also {
    it.remoteId = id
    // A missing taskId stays null here, while toTaskPin stores -1L for the same case. Code reading
    // both must handle each sentinel.
    it.taskId = taskId?.toLong()
    it.labelId = labelId.toLong()
  }
}

fun Indexed.toTaskPin(): TaskPin {
  return TaskPin().also {
    it.remoteId = id
    it.pinId = pinId.toLong()
    it.taskId = taskId?.toLong() ?: -1L
  }
}
