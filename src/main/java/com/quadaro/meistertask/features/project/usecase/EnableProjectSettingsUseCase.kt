/*
 * Turns a project setting on by storing "true" as its value; create gives the same behaviour
 * outside injection by taking the repository from its static getter.
 */
package com.quadaro.meistertask.features.project.usecase

import com.quadaro.shared.model.ProjectSetting
import com.quadaro.shared.repository.ProjectSettingRepository
import javax.inject.Inject

class EnableProjectSettingsUseCase @Inject constructor(
    private val projectSettingRepository: ProjectSettingRepository
) {

    companion object {
        fun create(): EnableProjectSettingsUseCase = EnableProjectSettingsUseCase(
            projectSettingRepository = ProjectSettingRepository.getRepository()
        )
    }

    suspend fun enableSetting(projectId: Long, name: ProjectSetting.Name) {
        // A setting already stored for this project and name is reused, so a repeated call
        // overwrites its value instead of creating another entity.
        val projectSetting = projectSettingRepository.getSetting(projectId, name)
            ?: projectSettingRepository.createEntity().apply {
                this.projectID = projectId
                this.name = name.toString()
            }
        projectSetting.value = "true"
        projectSetting.save()
    }

}
