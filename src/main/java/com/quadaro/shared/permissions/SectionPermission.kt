/*
 * Same predicate-per-permission pattern as the project permissions: MOVE passes only for an admin
 * on an active project.
 */
package com.quadaro.shared.permissions

import com.quadaro.shared.model.Role

sealed class SectionPermission(
    private val isAllowedLambda: (PermissionData) -> Boolean,
) {
    // These belong to the section structure
    object MOVE : SectionPermission({ it.isProjectActive && it.role == Role.Type.ADMIN })

    open fun isAllowed(data: PermissionData) = this.isAllowedLambda(data)
}
