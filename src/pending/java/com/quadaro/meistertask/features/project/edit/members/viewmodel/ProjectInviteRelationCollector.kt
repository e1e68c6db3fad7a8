/*
 * Passes on an invite change event only when its modelRelationships include a Project relation
 * whose modelId equals the remote id of the view model's current project. Events with null or
 * unmatched relationships are dropped, and viewModel.project is read again for each event.
 */
package com.quadaro.meistertask.features.project.edit.members.viewmodel

import com.quadaro.shared.model.ModelRelationship
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectInvite
import com.quadaro.shared.util.changes.ModelChangeEvent

internal class ProjectInviteRelationCollector<T>(
    private val collector: kotlinx.coroutines.flow.FlowCollector<T>,
    private val viewModel: ProjectMembersViewModelImpl
) : kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(change: T) {
        val relation = change as ModelChangeEvent<ProjectInvite>

        // checks the relationship and ensures, that project is one of the related fields
        val relationships: ModelRelationship? = relation.modelRelationships?.firstOrNull {
            it.clazz == Project::class.java && it.modelId == viewModel.project?.remoteId
        }

        if (relationships != null) {
            collector.emit(change)
        }
    }
}
