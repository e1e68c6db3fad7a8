/*
 * Turns each project list into one flag, true when any project item has a restricted status.
 */
package com.quadaro.meistertask.home.projects.ui

import kotlinx.coroutines.flow.FlowCollector
import projectlist.ProjectListItem

class AnyProjectFlagCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<List<ProjectListItem>> {
    override suspend fun emit(value: List<ProjectListItem>) {
        // Non-project items and null statuses count as false.
        collector.emit(value.any { (it as? ProjectListItem.ProjectItem)?.status?.isRestricted == true })
    }
}
