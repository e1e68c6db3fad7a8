package com.quadaro.shared.permissions

import com.quadaro.shared.model.Role

/** User can select Tags, when the project is active and task. */
data object TaskPermissionTagsSELECT : PermissionRule({ permissionData ->
    (permissionData.isProjectActive && permissionData.isTaskActive || permissionData.isProjectActiveTaskRestricted) &&
        (permissionData.role == Role.Type.ADMIN ||
            permissionData.role == Role.Type.MEMBER ||
            permissionData.role == Role.Type.GUEST)
}) {
    // Same status check as MODIFY, but MEMBER and GUEST also pass; COMMENTER never does.
    override fun toString(): String = "SELECT"
}
