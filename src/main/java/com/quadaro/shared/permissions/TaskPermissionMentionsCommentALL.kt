package com.quadaro.shared.permissions

import com.quadaro.shared.model.Role

/** Permissions for ALL mentions */
/** User can comment, when the project is active and user is member of the project */
data object TaskPermissionMentionsCommentALL : PermissionRule({ permissionData ->
    permissionData.isProjectActive &&
        (permissionData.role == Role.Type.ADMIN ||
            permissionData.role == Role.Type.MEMBER ||
            permissionData.role == Role.Type.COMMENTER)
}) {
    // Replaces the data object default, which would print the full name
    // TaskPermissionMentionsCommentALL.
    override fun toString(): String = "ALL"
}
