/*
 * Allows HERE mentions when isProjectActive holds and the role is ADMIN, MEMBER, GUEST or
 * COMMENTER; unlike the GROUP rule, a GUEST also qualifies.
 */
package com.quadaro.shared.permissions

import com.quadaro.shared.model.Role

/** Permissions for HERE mentions */
data object TaskPermissionMentionsCommentHERE : PermissionRule({ permissionData ->
    permissionData.isProjectActive &&
        (permissionData.role == Role.Type.ADMIN ||
            permissionData.role == Role.Type.MEMBER ||
            permissionData.role == Role.Type.GUEST ||
            permissionData.role == Role.Type.COMMENTER)
}) {
    override fun toString(): String = "HERE"
}
