package com.quadaro.meistertask.features.project.edit.members.viewmodel

import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.util.changes.ModelChangeEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that passes the upstream model change events on through a [ProjectInviteClassCollector].
 */
class ListenToProjectInvitesFlow(private val flow: Flow<ModelChangeEvent<BaseMeisterModel>>) :
    Flow<ModelChangeEvent<BaseMeisterModel>> {

    /**
     * Each collection subscribes to the upstream flow again and sends its events through a new
     * ProjectInviteClassCollector that wraps the downstream collector.
     */
    override suspend fun collect(collector: FlowCollector<ModelChangeEvent<BaseMeisterModel>>) {
        flow.collect(ProjectInviteClassCollector(collector))
    }
}
