/*
 * Exposes each list from the upstream flow as the restricted-project flag from
 * AnyProjectFlagCollector, collecting upstream only when it is collected itself.
 */
package com.quadaro.meistertask.home.projects.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import projectlist.ProjectListItem

class AnyProjectFlagFlow(
    private val upstream: Flow<List<ProjectListItem>>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(AnyProjectFlagCollector(collector))
    }
}
