/*
 * Wraps another flow collector and passes on only the change events whose model class is
 * ProjectInvite; every other event is dropped without emitting anything downstream.
 */
package com.quadaro.meistertask.features.project.edit.members.viewmodel

import com.quadaro.shared.model.ProjectInvite
import com.quadaro.shared.util.changes.ModelChangeEvent

internal class ProjectInviteClassCollector<T>(
    private val collector: kotlinx.coroutines.flow.FlowCollector<T>
) : kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(change: T) {
        val event = change as ModelChangeEvent<ProjectInvite>
        if (event.modelClass == ProjectInvite::class) {
            collector.emit(change)
        }
    }
}
