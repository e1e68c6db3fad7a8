/*
 * Decides whether an invite target may become a project admin by its tie to the project's team.
 * Email targets pass if a team person has that email, person targets if their team id matches, and
 * group targets always pass.
 */
package com.quadaro.meistertask.features.project.usecase

import addmember.InviteTarget
import com.quadaro.shared.repository.PersonRepository
import javax.inject.Inject

class CanMemberBeAdmin
    @Inject
    constructor(
        private val personRepository: PersonRepository,
    ) : MemberAdminChecker {
        override suspend fun canBeAdmin(
            projectMemberItem: InviteTarget,
            projectTeamId: Long,
        ): Boolean {
            return when (projectMemberItem) {
                is InviteTarget.EmailTarget -> {
                    projectTeamId.isEmailFromProjectTeamMember(projectMemberItem.email)
                }

                is InviteTarget.PersonTarget -> {
                    projectMemberItem.person.teamId == projectTeamId
                }
                is InviteTarget.GroupTarget -> {
                    // ONLY team members can be in a group but
                    // a group itself cannot be part of the team
                    true
                }
            }
        }

        private suspend fun Long.isEmailFromProjectTeamMember(email: String): Boolean {
            // A non-null lookup result means a person with this email exists in the team given as
            // the receiver.
            return personRepository.findByTeamAndEmail(teamId = this, email) !== null
        }
    }
