/*
 * Maps each emitted project list to true when it holds at least one item, so an empty list emits
 * false.
 */
package com.quadaro.meistertask.home.projects.ui

import kotlinx.coroutines.flow.FlowCollector
import projectlist.ProjectListItem

class NotEmptyCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<List<ProjectListItem>> {
    override suspend fun emit(value: List<ProjectListItem>) {
        collector.emit(value.isNotEmpty())
    }
}
