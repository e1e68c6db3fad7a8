/*
 * Suspending check of whether an invite target may become project admin.
 */
package com.quadaro.meistertask.features.project.usecase

import addmember.InviteTarget

interface MemberAdminChecker {
    suspend fun canBeAdmin(
        projectMemberItem: InviteTarget,
        projectTeamId: Long,
    ): Boolean
}
