/*
 * Loads the project detail for the selected section. It resolves the role and stops with a
 * lost-access event for guests. Otherwise it builds permissions, loads roles, settings and
 * sections, and finally publishes a ProjectDetailEntity. The order matters: permissionData needs
 * roleType, and the detail is published only after the sections are stored.
 */
package com.quadaro.meistertask.features.project.overview.viewmodel

import com.quadaro.meistertask.features.project.model.ProjectDetailEntity
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectSetting
import com.quadaro.shared.model.Role
import com.quadaro.shared.permissions.PermissionData
import com.quadaro.shared.permissions.ProjectPermission
import com.quadaro.shared.repository.SectionRepository
import logging.Logger

private suspend fun ProjectDetailViewModel.loadMainModelFor(project: Project?) {
    // With no selected section id, nothing is loaded and no event is sent.
    val selectedSectionId = sectionIdLiveData.value ?: return

    if (project == null) {
        Logger.error("How can it be, that a section has no project?!? ProjectID was: %s", mainModelId)
        return
    }

    val role = roleProvider.getRoleType(projectId, selectedSectionId)
    roleType = role
    // Guests only get an event, no project details.
    if (roleType == Role.Type.GUEST) {
        _projectEvent.value = ProjectDetailViewModel.ProjectEvent.LostAccess
        return
    }

    // The create-task check on the next step reads permissionData, so it must be set before that
    // check.
    permissionData = PermissionData(roleType, project.status_)

    updateCreateTaskPermission(ProjectPermission.CREATE_TASK.isAllowed(permissionData))

    rolesAndPermissionsEnabled = project.isProjectSettingEnabled(ProjectSetting.Name.RolesAndPermissions)

    loadProjectRoles()

    loadProjectSettings()

    val sections = SectionRepository.instance.getSectionsForProject(project.remoteId)
    storeSections(sections)

    _projectDetailLiveData.value = ProjectDetailEntity(
        project,
        roleType,
        sections,
    )
}
