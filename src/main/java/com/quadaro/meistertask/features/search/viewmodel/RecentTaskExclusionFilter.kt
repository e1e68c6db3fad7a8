package com.quadaro.meistertask.features.search.viewmodel

import com.quadaro.shared.model.ui.task.ElveNexEntity

/**
 * Returns true for tiles whose taskId appears in the view model's excludedIds.
 */
private class RecentTaskExclusionFilter(
    private val viewModel: SearchViewModel,
) : (ElveNexEntity) -> Boolean {
    override fun invoke(task: ElveNexEntity): Boolean =
        task.taskId in viewModel.excludedIds
}
