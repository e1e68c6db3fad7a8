package com.quadaro.shared.permissions

import com.quadaro.shared.model.Role

/**
 * Null status values make every status check false, and the default UNDEFINED role is granted by
 * none of the rules.
 */
data class PermissionData(
    val role: Role.Type = Role.Type.UNDEFINED,
    private val projectStatusValue: Int? = null,
    private val taskStatusValue: Int? = null
) {
    /** Returns true if the project status value is 1 (active) */
    val isProjectActive: Boolean
        get() = projectStatusValue == 1

    /** Returns true if the project status value is 5 (archived) */
    val isProjectArchived: Boolean
        get() = projectStatusValue == 5

    /** Returns true if the task status value is at most 2 */
    val isTaskActive: Boolean
        get() = taskStatusValue != null && taskStatusValue <= 2

    /** Returns true if task status flag 1 is set */
    val hasTaskFlag1: Boolean
        get() = taskStatusValue != null && (taskStatusValue and 1) != 0

    /** Returns true if task status flag 16 (0x10) is set */
    val hasTaskFlag16: Boolean
        get() = taskStatusValue != null && (taskStatusValue and 0x10) != 0

    /** Returns true if the project is active and the task has status 32 or 128. */
    val isProjectActiveTaskRestricted: Boolean
        get() = projectStatusValue == 1 && (taskStatusValue == 128 || taskStatusValue == 32)

    /**
     * Exact match only: 40 (32 + 8) is false here but true for hasTaskFlag8.
     */
    val isTaskStatus32: Boolean
        get() = taskStatusValue == 32

    /**
     * Bit test, so any status with bit 8 set counts; e.g. 40 and 8 = 8.
     */
    val hasTaskFlag8: Boolean
        get() = taskStatusValue != null && (taskStatusValue and 8) != 0

    /** Returns true if task status flag 32 (template) is set */
    val hasTaskFlag32: Boolean
        get() = taskStatusValue != null && (taskStatusValue and 32) != 0

    /** Returns true if task status flag 64 is set */
    val hasTaskFlag64: Boolean
        get() = taskStatusValue != null && (taskStatusValue and 64) != 0

    /** Returns true if the task is neither trashed (8) nor archived (16) */
    val isDueDateEditable: Boolean
        get() = taskStatusValue != null && (taskStatusValue and (8 or 16)) == 0

    companion object
}
