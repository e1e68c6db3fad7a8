/*
 * Reports whether subtasks are shown for a project, based on its TaskRelationships and
 * SubtasksVisibility settings.
 */
package com.quadaro.meistertask.features.common.usecase.task.subtask

import com.quadaro.shared.model.ProjectSetting
import com.quadaro.shared.repository.ProjectSettingRepository
import javax.inject.Inject

class GetSubtasksVisibility @Inject constructor(
    private val projectSettingRepository: ProjectSettingRepository,
) {
    suspend fun areSubtasksVisible(projectId: Long): Boolean {
        val settingsMap = projectSettingRepository.getSettingsMap(
            projectId,
            arrayOf(ProjectSetting.Name.TaskRelationships, ProjectSetting.Name.SubtasksVisibility),
        )
        // The result is true unless some returned value is false, so an empty map or a missing
        // setting counts as visible.
        return !settingsMap.values.contains(false)
    }
}
