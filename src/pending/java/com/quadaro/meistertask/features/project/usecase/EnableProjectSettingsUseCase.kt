package com.quadaro.meistertask.features.project.usecase

import com.quadaro.shared.model.ProjectSetting
import com.quadaro.shared.repository.ProjectSettingRepository
import javax.inject.Inject

class EnableProjectSettingsUseCase @Inject constructor(
    private val projectSettingRepository: ProjectSettingRepository
) {

    companion object {
        fun create(): EnableProjectSettingsUseCase = EnableProjectSettingsUseCase(
            projectSettingRepository = ProjectSettingRepository.instance()
        )
    }

    suspend fun enableSetting(projectId: Long, name: ProjectSetting.Name) {
        val projectSetting = projectSettingRepository.getProjectSetting(projectId, name)
            ?: projectSettingRepository.createProjectSetting().apply {
                this.projectId = projectId
                this.name = name.name
            }
        // The value is stored as the string "true", not a boolean.
        projectSetting.value = "true"
        projectSetting.save()
    }

}
