/*
 * Allows GROUP mentions in task comments only when isProjectActive holds and the role is ADMIN,
 * MEMBER or COMMENTER.
 */
package com.quadaro.shared.permissions

import com.quadaro.shared.model.Role

/** Permissions for GROUP mentions */
data object TaskPermissionMentionsCommentGROUP : PermissionRule({ permissionData ->
    permissionData.isProjectActive &&
        (permissionData.role == Role.Type.ADMIN ||
            permissionData.role == Role.Type.MEMBER ||
            permissionData.role == Role.Type.COMMENTER)
}) {
    // Returns the bare mention name, not the data object's default name.
    override fun toString(): String = "GROUP"
}
