package com.quadaro.meistertask.home.usecase

import com.quadaro.shared.repository.MyTaskTileModelRepository.TaskOverviewFilter
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.coroutines.flow.Flow

/**
 * Counts the user's tasks for each overview filter.
 */
interface GetTaskOverviewUseCase {
    operator fun invoke(): Flow<ImmutableMap<TaskOverviewFilter, Long>>
}
