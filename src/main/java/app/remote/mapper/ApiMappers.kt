/*
 * Converts generated API result types into shared domain models by creating a fresh model and
 * copying fields onto it. Ids are converted with toLong(). Most nullable numbers fall back to
 * zero, so the domain objects hold 0 or 0.0 rather than null for those fields.
 */
package app.remote.mapper

import app.tasks.fragment.Ordered
import app.tasks.fragment.Task2
import app.tasks.fragment.Timed
import com.quadaro.shared.model.Project
import fragment.TaskItemView
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.TaskLabel

/** Domain model object from the API result model */
internal fun Ordered.toTaskLabel() =
    TaskLabel().apply {
        // The API id becomes remoteId, keeping the server id apart from any local id the model may
        // have.
        remoteId = this@toTaskLabel.id.toLong()
        labelId = this@toTaskLabel.labelId.toLong()
        taskId = this@toTaskLabel.taskId.toLong()
    }

internal fun Timed.toSection() =
    Section().apply {
        remoteId = this@toSection.id.toLong()
        name = this@toSection.name
        status = this@toSection.status
        colorHex = this@toSection.color
        projectId = this@toSection.projectId.toLong()
        // A missing sequence, updatedAt or createdAt becomes 0.0. For example, a section without a
        // sequence reads as sequence 0.0.
        sequence = this@toSection.sequence ?: 0.0
        indicator = this@toSection.indicator
        updatedAt = this@toSection.updatedAt ?: 0.0
        createdAt = this@toSection.createdAt ?: 0.0
    }

internal fun TaskItemView.toTask() =
    Task().apply {
        name = this@toTask.name
        notes = this@toTask.notes
        token = this@toTask.token
        // A task must carry a status: if it is null, !! throws NullPointerException and the
        // mapping fails.
        status = this@toTask.status!!
        // assignee and status-changer ids stay null when absent, unlike the section id below.
        assigneeID = assigned_to_id?.toLong()
        dueDate = due
        remoteId = this@toTask.id.toLong()
        // A missing section id maps to -1 through setSectionId, rather than to null.
        setSectionId(section_id?.toLong() ?: -1)
        // Missing counts default to 0. For example, null closed and total checklist counts give 0
        // of 0 items.
        attachmentsCount = attachments_count ?: 0
        numberOfCompletedChecklistItems = closed_cl_items_count ?: 0
        numberOfTotalItems = total_cl_items_count ?: 0
        sequence = this@toTask.sequence ?: 0.0
        commentCount = this@toTask.comments_count ?: 0
        updatedAt = updated_at ?: 0.0
        createdAt = created_at ?: 0.0
        statusUpdatedAt = status_updated_at ?: 0.0
        statusChangeById = status_changed_by_id?.toLong()
    }

internal fun Task2.toProject() =
    Project().apply {
        // The API's status maps to the field status_.
        remoteId = this@toProject.id.toLong()
        name = this@toProject.name
        status_ = this@toProject.status
        notes = this@toProject.notes
        updatedAt = this@toProject.updated_at ?: 0.0
        createdAt = this@toProject.created_at ?: 0.0
    }
