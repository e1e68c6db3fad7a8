package com.quadaro.meistertask.model

import com.quadaro.shared.model.Person

/**
 * The assignee is shown when the user may assign or someone is already assigned, even if the other
 * condition is false.
 */
data class SubtaskItemViewEntity(
    val assignee: Person?,
    val taskName: String,
    val isCompleted: Boolean,
    val taskId: Long,
    /**
     * @return `true` if this [SubtaskItemViewEntity] is draggable, `false` otherwise.
     */
    val isDraggable: Boolean,
    val hasAccess: Boolean,
    val canAssign: Boolean,
    /**
     * If the subtask can be moved to a completed state by the user
     */
    val canComplete: Boolean,
    /**
     * If the subtask can be restored by the user
     */
    val canRestore: Boolean,
    val isLast: Boolean
) {
    /**
     * If the assignee is visible to the user
     */
    fun isAssigneeVisible(): Boolean = canAssign || assignee != null
}
