/*
 * Looks up the role type of personId in projectId through the view model's userRole, then returns
 * isLastOwningAdmin's answer for that role, project and personId.
 */
package com.quadaro.meistertask.features.project.edit.members.viewmodel

import com.quadaro.shared.model.Project

internal class UserLastOwningAdminCheck(
    private val viewModel: ProjectMembersViewModelImpl,
    private val projectId: Long,
    private val personId: Long,
    private val project: Project
) {
    suspend operator fun invoke(): Boolean {
        val role = viewModel.userRole.getRoleType(projectId, personId)
        return viewModel.isLastOwningAdmin(project, role, personId)
    }
}
