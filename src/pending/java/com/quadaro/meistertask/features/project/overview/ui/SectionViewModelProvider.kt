/*
 * Deferred factory that, on each call, builds a section view model from the section's remoteId,
 * bound to the activity's current view model.
 */
package com.quadaro.meistertask.features.project.overview.ui

import com.quadaro.meistertask.features.project.section.viewmodel.ProjectSectionViewModel
import com.quadaro.shared.model.Section

internal class SectionViewModelProvider(
    private val section: Section,
    private val activity: ProjectDetailActivity
) : Function0<ProjectSectionViewModel> {
    override fun invoke(): ProjectSectionViewModel = ProjectSectionViewModel(section.remoteId, activity.viewModel)
}
