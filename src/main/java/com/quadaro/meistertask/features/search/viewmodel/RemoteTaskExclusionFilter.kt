/*
 * Predicate over stored tasks that answers true when a task's remoteId is among the view model's
 * excludedIds.
 */
package com.quadaro.meistertask.features.search.viewmodel

import com.quadaro.shared.model.Task

private class RemoteTaskExclusionFilter(
    private val viewModel: SearchViewModel,
) : (Task) -> Boolean {
    override fun invoke(task: Task): Boolean =
        task.remoteId in viewModel.excludedIds
}
