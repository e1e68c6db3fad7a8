/*
 * Models project actions as objects each carrying a predicate over PermissionData, which isAllowed
 * runs; variants needing more context capture constructor values in that predicate.
 */
package com.quadaro.shared.permissions

import com.quadaro.shared.model.Role
import com.quadaro.shared.model.extensions.isAdmin

sealed class ProjectPermission(
    private val isAllowedLambda: (PermissionData) -> Boolean,
) {
    data object CREATE_TASK : ProjectPermission({
        it.isProjectActive &&
            (it.role == Role.Type.ADMIN || it.role == Role.Type.MEMBER)
    })

    class ADD_GROUP(
        private val userTeamId: Long,
        private val projectTeamId: Long,
        private val groupTeamId: Long,
    ) : ProjectPermission({
        // Passes only when user, project and group share one team id: user 5, project 5, group 7
        // is denied even for an active admin.
        it.isProjectActive && it.role == Role.Type.ADMIN && userTeamId == projectTeamId && projectTeamId == groupTeamId
    })

    /**
     * Also passes on archived projects, and for a read-only role whose originalRole is admin.
     */
    data object DELETE : ProjectPermission({
        (it.isProjectActive || it.isProjectArchived) &&
            (it.role == Role.Type.ADMIN || (it.role is Role.Type.READONLY && it.role.originalRole?.isAdmin() == true))
    })

    data class TOGGLE_SUBTASKS_VISIBILITY(val isBusiness: Boolean) : ProjectPermission({
        it.role is Role.Type.ADMIN && isBusiness
    })

    data object MOVE_TASKS : ProjectPermission({ permissionData -> permissionData.isProjectActive && (permissionData.role == Role.Type.ADMIN || permissionData.role == Role.Type.MEMBER) })

    open fun isAllowed(data: PermissionData) = this.isAllowedLambda(data)
}
