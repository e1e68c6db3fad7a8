/*
 * Returns a project's sections from the local repository. When none are stored, it runs a sync
 * operation for that project's sections and then reads the repository again.
 */
package com.quadaro.meistertask.home.projects.usecase

import com.quadaro.meistertask.sync.engine.SyncEngine
import com.quadaro.meistertask.sync.engine.OperationBuilder
import com.quadaro.shared.model.Section
import com.quadaro.shared.repository.SectionRepository
import com.squareup.anvil.annotations.ContributesBinding
import javax.inject.Inject
import app.registry.AppScope

@ContributesBinding(AppScope::class, boundType = GetProjectSectionsUseCase::class)
class GetProjectSectionsUseCaseImpl @Inject constructor(
    private val syncEngine: SyncEngine,
    private val sectionRepository: SectionRepository,
) : GetProjectSectionsUseCase {
    override suspend fun getProjectSections(projectId: Long): List<Section> =
        sectionRepository.getSectionsForProject(projectId).ifEmpty {
            // If there are no sections loaded then we trigger a section fetch for the project
            syncEngine.executeOperation(OperationBuilder.ProjectSectionsBuilder(projectId))
            // This second read can still be empty if the sync stored nothing, and no further retry
            // is made.
            sectionRepository.getSectionsForProject(projectId)
        }
}
