/*
 * Decides whether a project member entry has only the viewer product role, looking up the role by
 * person id: directly for a member, and through the person found by email for an email entry.
 */
package com.quadaro.meistertask.features.project.usecase

import com.quadaro.shared.model.Person
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.usecase.GetProductRoleUseCase
import members.ProjectMemberItem
import javax.inject.Inject

class IsOnlyViewerRoleEnabledUseCase @Inject constructor(
    private val personRepository: PersonRepository,
    private val getProductRoleUseCase: GetProductRoleUseCase,
) {

    suspend fun isOnlyViewerRole(projectMemberItem: ProjectMemberItem): Boolean {
        return when (projectMemberItem) {
            is ProjectMemberItem.Member -> {
                this.getProductRoleUseCase.getProductRole(projectMemberItem.person.id).isViewer
            }

            is ProjectMemberItem.Email -> {
                // An email with no matching person yields false, as does an unknown entry, so only
                // a resolved person can count as viewer-only.
                val person: Person = personRepository.getPersonByEmail(projectMemberItem.email) ?: return false
                this.getProductRoleUseCase.getProductRole(person.id).isViewer
            }

            is ProjectMemberItem.Unknown -> {
                false
            }
        }
    }

}
