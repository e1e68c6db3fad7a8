/*
 * Predicate over task tiles that answers true when a tile's taskId is in the view model's
 * excludedIds. It reads the set on every call, so it sees the current contents.
 */
package com.quadaro.meistertask.features.search.viewmodel

import com.quadaro.shared.model.ui.task.TaskTileEntity

private class RecentTaskExclusionFilter(
    private val viewModel: SearchViewModel,
) : (TaskTileEntity) -> Boolean {
    override fun invoke(task: TaskTileEntity): Boolean =
        task.taskId in viewModel.excludedIds
}
