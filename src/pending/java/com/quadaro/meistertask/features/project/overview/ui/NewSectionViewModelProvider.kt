/*
 * Deferred factory that, on each call, builds a section view model for a raw section id bound to
 * the activity's view model.
 */
package com.quadaro.meistertask.features.project.overview.ui

import com.quadaro.meistertask.features.project.section.viewmodel.ProjectSectionViewModel

internal class NewSectionViewModelProvider(
    private val sectionId: Long,
    private val activity: ProjectDetailActivity
) : Function0<ProjectSectionViewModel> {
    override fun invoke(): ProjectSectionViewModel = ProjectSectionViewModel(sectionId, activity.viewModel)
}
