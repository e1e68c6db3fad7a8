package com.quadaro.meistertask.features.project.edit.members.viewmodel

import com.quadaro.shared.model.ProjectInvite
import com.quadaro.shared.util.changes.ModelChangeEvent

/**
 * Releases the view model's internal state whenever a change of a project invite arrives.
 */
internal class ProjectInviteChangeHandler(private val viewModel: ProjectMembersViewModelImpl) {
    /**
     * The event content is ignored; every invite change releases the view model.
     */
    suspend operator fun invoke(change: ModelChangeEvent<ProjectInvite>) {
        viewModel.release()
    }
}
