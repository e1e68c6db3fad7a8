package com.quadaro.meistertask.features.common.usecase

import com.quadaro.shared.model.ProjectSetting
import com.quadaro.shared.model.Role
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.repository.ProjectSettingRepository
import com.quadaro.shared.repository.ProjectSettingRepositoryImpl
import com.quadaro.shared.repository.RoleRepository
import com.quadaro.shared.util.MeistertaskLoginManager

/**
 * This class manages the required data to determine the user role type.
 */
class GetUserRole(
    private val basicUserProjectLimit: GetBasicUserProjectLimitUseCase = GetBasicUserProjectLimitUseCase(MeistertaskLoginManager, ProjectRepository.instance),
    private val roleRepository: RoleRepository = RoleRepository.getRepository(),
    private val personRepository: PersonRepository = PersonRepository.getInstance(),
    private val projectSettingsRepository: ProjectSettingRepository = ProjectSettingRepositoryImpl(),
    private val projectRepository: ProjectRepository = ProjectRepository.instance,
    private val localChanges: LocalChangesChecker = GetLocalChangesState(),
) : ProjectRoleProvider {
    /**
     * Returns the [Role.Type] for the given [personId] in the given [projectId].
     * - If the project has no roles and permissions setting, the [Role.Type] will be admin when the person belongs to the project's team, member otherwise.
     * - Otherwise, the [Role.Type] will be the role assigned to the [personId], or admin if there is none.
     *
     * If the project is restricted, the role type will be overridden to [Role.Type.READONLY] with the reason set to [Role.Type.READONLY.OverrideReason.PROJECT_LIMIT].
     *
     * If the local changes limit for the project is reached, the role type will be overridden to [Role.Type.READONLY] with the reason set to [Role.Type.READONLY.OverrideReason.LOCAL_CHANGE_LIMIT].
     *
     * Guests are never overridden.
     *
     * @param projectId The project id.
     * @param personId The person id.
     *
     * @return The [Role.Type] for the given [personId] in the given [projectId].
     */
    override suspend fun getRoleType(projectId: Long, personId: Long): Role.Type {
        // The project is loaded only for a person who exists for the user and passes
        // isBasicUser(). Otherwise the project-limit override cannot apply.
        val isRestricted: Boolean = if (personRepository.existsForUser(personId) && basicUserProjectLimit.isBasicUser()) {
            val project = projectRepository.loadById(projectId)
            basicUserProjectLimit.isRestrictedProject(project)
        } else {
            false
        }
        // This is computed for every role. A GUEST role in the roles branch ignores the result.
        val hasLocalChanges = localChanges.isLocalChangesLimitForProjectReached(projectId)
        val hasRolesAndPermissions = projectSettingsRepository.hasSetting(projectId, ProjectSetting.Name.RolesAndPermissions)

        if (hasRolesAndPermissions) {
            // A person with no assigned role is treated as ADMIN before any override.
            val roleType = roleRepository.getRoleByPerson(projectId, personId)?.let { it.type } ?: Role.Type.ADMIN
            // The project limit is checked before local changes, so when both apply the reason is
            // PROJECT_LIMIT. GUEST is returned unchanged.
            return if (isRestricted && roleType !is Role.Type.GUEST) {
                Role.Type.READONLY(roleType, Role.Type.READONLY.OverrideReason.PROJECT_LIMIT)
            } else if (hasLocalChanges && roleType !is Role.Type.GUEST) {
                Role.Type.READONLY(roleType, Role.Type.READONLY.OverrideReason.LOCAL_CHANGE_LIMIT)
            } else {
                roleType
            }
        } else {
            // Without the roles setting, both overrides wrap ADMIN whatever the team membership.
            // They return before the team lookup.
            if (isRestricted) {
                return Role.Type.READONLY(Role.Type.ADMIN, Role.Type.READONLY.OverrideReason.PROJECT_LIMIT)
            } else if (hasLocalChanges) {
                return Role.Type.READONLY(Role.Type.ADMIN, Role.Type.READONLY.OverrideReason.LOCAL_CHANGE_LIMIT)
            }
            val project = projectRepository.loadById(projectId)
            val person = personRepository.loadById(personId)
            // If both person and project are missing, both teamIds are null and compare equal,
            // which yields ADMIN.
            return if (person?.teamId == project?.teamId) {
                Role.Type.ADMIN
            } else {
                Role.Type.MEMBER
            }
        }
    }
}
