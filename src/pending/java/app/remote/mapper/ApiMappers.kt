package app.remote.mapper

import app.tasks.fragment.Ordered
import app.tasks.fragment.ProjectDetails
import app.tasks.fragment.Task2
import app.tasks.fragment.Timed
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.TaskLabel

/** Domain model object from the API result model */
internal fun Ordered.toTaskLabel() =
    TaskLabel().apply {
        setRemoteId(this@toTaskLabel.id.toLong())
        labelId = this@toTaskLabel.labelId.toLong()
        taskId = this@toTaskLabel.taskId.toLong()
    }

internal fun Timed.toSection() =
    Section().apply {
        setRemoteId(this@toSection.id.toLong())
        name = this@toSection.name
        status = this@toSection.status
        colorHex = this@toSection.color
        projectId = this@toSection.projectId.toLong()
        sequence = this@toSection.sequence ?: 0.0
        indicator = this@toSection.indicator
        setUpdatedAt(this@toSection.updatedAt ?: 0.0)
        setCreatedAt(this@toSection.createdAt ?: 0.0)
    }

internal fun ProjectDetails.toTask() =
    Task().apply {
        name = this@toTask.name
        notes = this@toTask.notes()
        token = this@toTask.token
        // Throws if the result has no status, while every other optional field falls back to a
        // default.
        status = this@toTask.status!!
        assigneeID = assigneeId()?.toLong()
        dueDate = dueDate()
        setRemoteId(this@toTask.id)
        // A missing section id is stored as -1 rather than null.
        setSectionId(sectionId()?.toLong() ?: -1)
        attachmentsCount = attachmentsCount() ?: 0
        numberOfCompletedChecklistItems = completedChecklistItemsCount() ?: 0
        numberOfTotalItems = totalItemsCount() ?: 0
        sequence = this@toTask.sequence() ?: 0.0
        commentCount = this@toTask.commentCount() ?: 0
        // Missing timestamps and sequence become 0.0, so they cannot be told apart from a real
        // zero value.
        setUpdatedAt(updatedAt() ?: 0.0)
        setCreatedAt(createdAt() ?: 0.0)
        statusUpdatedAt = statusUpdatedAt() ?: 0.0
        statusChangeById = statusChangeById()?.toLong()
    }

internal fun Task2.toProject() =
    Project().apply {
        setRemoteId(this@toProject.id)
        name = this@toProject.name
        status_ = this@toProject.status
        notes = this@toProject.notes()
        setUpdatedAt(this@toProject.updatedAt() ?: 0.0)
        setCreatedAt(this@toProject.createdAt() ?: 0.0)
    }
