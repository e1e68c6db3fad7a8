/*
 * Decides whether the person with personId is the only admin left among members of the project's
 * owning team. A role that does not count as admin returns false at once. Otherwise the other
 * project members, including assigned guests, are loaded, and the test used depends on whether
 * hasOtherAdminMembers reports other admins for the project.
 */
package com.quadaro.meistertask.features.project.edit.members.viewmodel

import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.extensions.isAdmin

internal class OtherOwningAdminSearch(
    private val viewModel: ProjectMembersViewModelImpl,
    private val userRole: Role.Type,
    private val project: Project,
    private val personId: Long
) {
    /**
     * READONLY carries an originalRole and counts as admin when that original role is admin, so
     * such a member is treated like ADMIN.
     */
    private val Role.Type.hasAdminRole: Boolean
        get() = when (this) {
            Role.Type.ADMIN -> true
            is Role.Type.READONLY -> originalRole.isAdmin
            else -> false
        }

    suspend operator fun invoke(): Boolean {
        var result = true
        if (!userRole.hasAdminRole) {
            return false
        }
        val members = viewModel.personRepository.findProjectMembersWithRole(
            project.remoteId,
            withAssignedGuest = true
        )
            .filterNot {
                // Dropping personId here means both branches below only judge the other members.
                it.remoteId == personId
            }

        // Example: if another owning-team member has roleId ADMIN.id, none yields false, so the
        // person is not the last owning admin.
        if (viewModel.hasOtherAdminMembers(project.remoteId)) {
            // Any other admin of the owning team means the user is not the last one
            result = members.none {
                (it.teamId == project.teamId && it.roleId == Role.Type.ADMIN.id) ||
                    (viewModel.userRole.getRoleType(project.remoteId, it.remoteId).hasAdminRole &&
                        it.remoteId != personId &&
                        it.teamId == project.teamId)
            }
        } else {
            // The user is the last owning admin only if no other member of the owning team remains
            val notOwningAdmin = members.any {
                it.teamId == project.teamId
            }

            result = notOwningAdmin.not()
        }

        return result
    }
}
