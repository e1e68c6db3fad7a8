/*
 * Exposes live task counts for the three overview filters as a single stream of maps.
 */
package com.quadaro.meistertask.home.usecase

import com.quadaro.shared.repository.MyTaskTileModelRepository
import com.quadaro.shared.repository.MyTaskTileModelRepository.TaskOverviewFilter
import com.quadaro.shared.repository.MyTaskTileModelRepository.TaskOverviewFilter.ALL
import com.quadaro.shared.repository.MyTaskTileModelRepository.TaskOverviewFilter.DUE_LATER
import com.quadaro.shared.repository.MyTaskTileModelRepository.TaskOverviewFilter.DUE_TODAY
import com.squareup.anvil.annotations.ContributesBinding
import app.registry.AppScope
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import javax.inject.Inject

@ContributesBinding(boundType = GetTaskOverviewUseCase::class, scope = AppScope::class)
class GetTaskOverviewUseCaseImpl @Inject constructor(private val repository: MyTaskTileModelRepository): GetTaskOverviewUseCase {

    override fun invoke(): Flow<ImmutableMap<TaskOverviewFilter, Long>> {
        // combine waits until each of the three count flows has emitted at least once, then emits
        // a new map whenever any of them emits, using the latest values of the others; for
        // example, counts 5, 2 and 3 give {ALL=5, DUE_TODAY=2, DUE_LATER=3}.
        return combine(
            repository.countMyTasksByFilter(ALL),
            repository.countMyTasksByFilter(DUE_TODAY),
            repository.countMyTasksByFilter(DUE_LATER),
        ) { all, dueToday, dueLater ->
            persistentMapOf(ALL to all, DUE_TODAY to dueToday, DUE_LATER to dueLater)
        }
    }
}
