package com.quadaro.meistertask.home.projects.usecase

import com.quadaro.shared.model.Section

interface GetProjectSectionsUseCase {
    /**
     * The project's sections, fetched from the server first when none are stored.
     */
    suspend fun getProjectSections(projectId: Long): List<Section>
}
