/*
 * Allows PROJECT_MEMBERS mentions under the same check as GROUP: isProjectActive and role ADMIN,
 * MEMBER or COMMENTER, so GUEST is refused.
 */
package com.quadaro.shared.permissions

import com.quadaro.shared.model.Role

/** Permissions for PROJECT_MEMBERS mentions */
data object TaskPermissionMentionsCommentPROJECT_MEMBERS : PermissionRule({ permissionData ->
    permissionData.isProjectActive &&
            (permissionData.role == Role.Type.ADMIN ||
                    permissionData.role == Role.Type.MEMBER ||
                    permissionData.role == Role.Type.COMMENTER)
}) {
    // Returns the mention name rather than the object's class name.
    override fun toString(): String = "PROJECT_MEMBERS"
}
