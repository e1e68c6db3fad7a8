/*
 * Creates a named project group: the repository creates it, the dashboard order is given the new
 * group, and a tracking event is sent, strictly in that order.
 */
package com.quadaro.shared.usecase

import com.quadaro.shared.repository.ProjectGroupRepository
import com.quadaro.shared.repository.DashboardOrderRepository
import com.squareup.anvil.annotations.ContributesBinding

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.registry.AppScope
import tracking.TrackingEvents

@ContributesBinding(scope = AppScope::class, boundType = CreateProjectGroupUseCase::class)
class CreateProjectGroupUseCaseImpl @Inject constructor(
    private val projectGroupRepository: ProjectGroupRepository,
    private val dashboardOrderRepository: DashboardOrderRepository
) : CreateProjectGroupUseCase {

    override suspend operator fun invoke(name: String) {
        // Every step runs on Dispatchers.Default, and the caller suspends until all of them
        // finish.
        withContext(Dispatchers.Default) {
            // Empty or whitespace-only names return early, so nothing is created, ordered or
            // tracked.
            if (name.isBlank()) {
                return@withContext
            }
            val newProjectGroup = projectGroupRepository.create(name)
            // Needs the group returned by create, so it must come after that call.
            dashboardOrderRepository.addProjectGroup(newProjectGroup)
            TrackingEvents.ProjectGroupCreateEvent().track()
        }
    }

}
