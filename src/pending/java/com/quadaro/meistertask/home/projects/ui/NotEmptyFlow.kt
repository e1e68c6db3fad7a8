/*
 * Exposes each list from the upstream flow as a not-empty flag through NotEmptyCollector,
 * collecting upstream only when it is collected itself.
 */
package com.quadaro.meistertask.home.projects.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import projectlist.ProjectListItem

class NotEmptyFlow(
    private val upstream: Flow<List<ProjectListItem>>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(NotEmptyCollector(collector))
    }
}
