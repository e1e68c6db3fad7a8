/*
 * Turns a deletion result into the flag for onCurrentUserRemoved: true only when the deletion
 * succeeded and personRepository.existsForUser(personId) holds, and a failed deletion skips the
 * repository query.
 */
package com.quadaro.meistertask.features.project.edit.members.viewmodel

internal class DeleteMemberFromProjectCallback(
    private val onCurrentUserRemoved: (Boolean) -> Unit,
    private val viewModel: ProjectMembersViewModelImpl,
    private val personId: Long
) : (Boolean) -> Unit {
    override fun invoke(didDelete: Boolean) {
        onCurrentUserRemoved(
            didDelete &&
                viewModel.personRepository.existsForUser(personId)
        )
    }
}
