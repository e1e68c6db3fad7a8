/*
 * Reports whether a project shows subtasks by reading its task-relationship and
 * subtasks-visibility settings together.
 */
package com.quadaro.shared.usecase.task.subtask

import com.quadaro.shared.model.ProjectSetting
import com.quadaro.shared.repository.ProjectSettingRepository
import com.squareup.anvil.annotations.ContributesBinding
import javax.inject.Inject
import app.registry.AppScope

@ContributesBinding(AppScope::class, SubtasksVisibility::class)
class GetSubtasksVisibility @Inject constructor(
    private val projectSettingRepository: ProjectSettingRepository,
) : SubtasksVisibility {
    override suspend fun isSubtasksVisible(projectId: Long): Boolean {
        val settings =
            projectSettingRepository.getProjectSettings(projectId, ProjectSetting.Name.TaskRelationships, ProjectSetting.Name.SubtasksVisibility)
        // Subtasks are visible unless any returned setting is false, so an empty result also gives
        // true.
        return !settings.values.contains(false)
    }
}
