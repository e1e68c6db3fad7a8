/*
 * Computes a person's effective role in a project. When the project's RolesAndPermissions setting
 * is on, the base role is the stored role, or ContentManager if none is stored, and guests are
 * never downgraded. Otherwise the base role depends on whether the person's team matches the
 * project's team. In both branches, the base role is wrapped in a Viewer with a reason when a
 * downgrade applies, checked in a fixed priority order.
 */
package com.quadaro.shared.usecase

import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectSetting
import com.quadaro.shared.model.role.ProductRole
import com.quadaro.shared.model.role.Role
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.repository.ProjectSettingRepository
import com.quadaro.shared.repository.RoleRepository
import com.squareup.anvil.annotations.ContributesBinding
import app.registry.AppScope
import javax.inject.Inject

@ContributesBinding(AppScope::class)
public class GetUserRole @Inject constructor(
    private val basicUserProjectLimit: BasicUserProjectLimit,
    private val roleRepository: RoleRepository,
    private val personRepository: PersonRepository,
    private val projectSettingsRepository: ProjectSettingRepository,
    private val projectRepository: ProjectRepository,
    private val localChanges: LocalChangesLimit,
    private val getProductRoleUseCase: GetProductRoleUseCase,
) : UserRoleProvider {
    public override suspend operator fun invoke(projectId: Long, personId: Long): Role.Type {

        val productRole = getProductRoleUseCase(personId)

        // Because && short-circuits, the project lookup and limit check only run when the person
        // is active and the limit is enabled.
        val projectLimitReached = personRepository.isPersonActive(personId) && basicUserProjectLimit.isEnabled && basicUserProjectLimit.isProjectLimitReached(projectRepository.getById(projectId))
        // This runs on every call, before the branch is chosen, even when a higher-priority reason
        // already applies.
        val localChangeLimitReached = localChanges.isLocalChangesLimitForProjectReached(projectId)

        return if (projectSettingsRepository.getSettingBoolean(projectId, ProjectSetting.Name.RolesAndPermissions)) {
            val originRole = roleRepository.getRole(projectId, personId)?.type ?: Role.Type.ContentManager
            // The first matching case wins. For example, a VIEWER product role whose project limit
            // is also reached reports VIEWER_PRODUCT_ROLE.
            when {
                productRole == ProductRole.VIEWER && originRole !is Role.Type.GUEST -> Role.Type.Viewer(originRole, Role.Type.Viewer.OverrideReason.VIEWER_PRODUCT_ROLE)
                projectLimitReached && originRole !is Role.Type.GUEST -> Role.Type.Viewer(originRole, Role.Type.Viewer.OverrideReason.PROJECT_LIMIT)
                localChangeLimitReached && originRole !is Role.Type.GUEST -> Role.Type.Viewer(originRole, Role.Type.Viewer.OverrideReason.LOCAL_CHANGE_LIMIT)
                else -> originRole
            }
        } else {
            val project: Project? = projectRepository.getById(projectId)
            val member: Person? = personRepository.getById(personId)

            // A missing person or project gives a null teamId, so if both lookups return null they
            // compare equal and the result is ContentManager.
            val role: Role.Type = if (member?.teamId == project?.teamId) {
                Role.Type.ContentManager
            } else {
                Role.Type.Contributor
            }

            when {
                // There is no guest check here, because the base role in this branch can only be
                // ContentManager or Contributor.
                productRole == ProductRole.VIEWER -> Role.Type.Viewer(role, Role.Type.Viewer.OverrideReason.VIEWER_PRODUCT_ROLE)
                projectLimitReached -> Role.Type.Viewer(role, Role.Type.Viewer.OverrideReason.PROJECT_LIMIT)
                localChangeLimitReached -> Role.Type.Viewer(role, Role.Type.Viewer.OverrideReason.LOCAL_CHANGE_LIMIT)
                else -> role
            }
        }
    }
}
