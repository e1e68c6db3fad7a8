package com.quadaro.meistertask.home.widgets.taskOverview

import com.quadaro.shared.repository.MyTaskTileModelRepository.TaskOverviewFilter
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * The task overview tiles; the counts are loading until the first counts arrive.
 */
data class TaskOverviewUiState(
    val taskOverviewList: ImmutableList<TaskOverviewItem> = persistentListOf(),
    val isLoading: Boolean = true,
)

/**
 * One tile: how many of the user's tasks the filter holds.
 */
data class TaskOverviewItem(
    val count: Long,
    val filter: TaskOverviewFilter,
)
