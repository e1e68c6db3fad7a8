/*
 * Holds one flattened subtask record in which several fields come in pairs: the task's own value
 * and a target's value. The accessors taskId, taskName and taskStatus prefer the task's value and
 * fall back to the target's. When both are null they return -1, an empty string or -1
 * respectively. assignee builds a Person from the assignee columns only when assigneeId is
 * present.
 */
package com.quadaro.shared.model

data class SubtaskEntity constructor(
    var taskRelationshipId: Long = -1,
    var targetName: String? = null,
    var targetProjectToken: String? = null,
    var targetTaskId: Long? = null,
    var targetStatus: Int? = null,
    var assigneeId: Long? = null,
    var assigneeFirstName: String? = null,
    var assigneeLastName: String? = null,
    var assigneeEmail: String? = null,
    var assigneeAvatar: String? = null,
    var taskStatus: Int? = null,
    var taskId: Long? = null,
    var taskName: String? = null,
    var dueDate: Double? = null,
) {
    fun assignee(): Person? {
        if (this.assigneeId == null) {
            return null
        }
        return Person().apply {
            // The non-null assertion holds because assigneeId was checked for null just above.
            remoteId = this@SubtaskEntity.assigneeId!!
            firstname = this@SubtaskEntity.assigneeFirstName
            email = this@SubtaskEntity.assigneeEmail
            lastname = this@SubtaskEntity.assigneeLastName
            avatar = this@SubtaskEntity.assigneeAvatar
            // The thumbnail is given the same avatar value, since no separate thumbnail column
            // exists here.
            avatar_thumb = this@SubtaskEntity.assigneeAvatar
        }
    }

    fun isCompletedArchivedOrDeleted(): Boolean {
        // Falls back to the target's status when the task's own status is missing
        val status = taskStatus ?: targetStatus ?: return false
        // The parsed result is searched with any, so the check is true if at least one entry is
        // Completed, Trashed or Archived.
        return Task.TaskStatus.parseTaskStatus(status)!!.any {
            when (it) {
                Task.TaskStatus.Completed,
                Task.TaskStatus.Trashed,
                Task.TaskStatus.Archived,
                -> true
                else -> false
            }
        }
    }

    fun hasValidData(): Boolean {
        // The && checks bind tighter than ||. For example, taskId=null with targetTaskId=7 passes
        // the id check, but taskName=null with targetName=null still makes the record invalid.
        if (this.taskId == null && this.targetTaskId == null || this.targetName == null && this.taskName == null) {
            return false
        } else {
            return true
        }
    }

    fun taskId(): Long {
        return this.taskId ?: this.targetTaskId ?: -1L
    }

    fun taskName(): String {
        return this.taskName ?: this.targetName ?: ""
    }

    fun taskStatus(): Int {
        return this.taskStatus ?: this.targetStatus ?: -1
    }
}
