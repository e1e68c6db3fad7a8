package com.quadaro.shared.permissions

import com.quadaro.shared.model.Role

/** User can detach Subtask, when the project is active, task flag 8 is not set, isBusiness is true and user is admin or member. */
data class TaskPermissionSubtaskDETACH(
    private val isBusiness: Boolean
) : PermissionRule({ permissionData ->
    permissionData.isProjectActive &&
        !permissionData.hasTaskFlag8 &&
        isBusiness &&
        (permissionData.role == Role.Type.ADMIN ||
            permissionData.role == Role.Type.MEMBER)
}) {
    // As a data class, equality includes isBusiness; when it is false, every role and status is
    // denied.
    override fun toString(): String = "DETACH(isBusiness=$isBusiness)"
}
