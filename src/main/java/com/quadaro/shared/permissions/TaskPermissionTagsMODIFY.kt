package com.quadaro.shared.permissions

import com.quadaro.shared.model.Role

/** User can modify TagsList, when the project is active and task and user is admin. */
data object TaskPermissionTagsMODIFY : PermissionRule({ permissionData ->
    (permissionData.isProjectActive && permissionData.isTaskActive || permissionData.isProjectActiveTaskRestricted) &&
        permissionData.role == Role.Type.ADMIN
}) {
    // && binds first, so status 32 or 128 passes despite failing isTaskActive; only ADMIN.
    override fun toString(): String = "MODIFY"
}
