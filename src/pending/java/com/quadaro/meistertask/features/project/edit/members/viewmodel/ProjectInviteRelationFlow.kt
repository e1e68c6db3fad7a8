/*
 * A flow that, each time it is collected, collects source through a
 * ProjectInviteRelationCollector, so downstream collectors receive only the invite events tied to
 * the view model's current project.
 */
package com.quadaro.meistertask.features.project.edit.members.viewmodel

import com.quadaro.shared.model.ProjectInvite
import com.quadaro.shared.util.changes.ModelChangeEvent
import kotlinx.coroutines.flow.Flow

internal class ProjectInviteRelationFlow(
    private val source: Flow<ModelChangeEvent<ProjectInvite>>,
    private val viewModel: ProjectMembersViewModelImpl
) : Flow<ModelChangeEvent<ProjectInvite>> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<ModelChangeEvent<ProjectInvite>>) {
        source.collect(ProjectInviteRelationCollector(collector, viewModel))
    }
}
