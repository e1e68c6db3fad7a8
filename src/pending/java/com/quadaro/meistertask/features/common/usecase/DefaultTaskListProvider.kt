/*
 * Supplies the tasks whose ids were recorded as dismissed in onboarding preferences, looking them
 * up through the task repository.
 */
package com.quadaro.meistertask.features.common.usecase

import com.quadaro.meistertask.util.extension.Settings
import com.quadaro.shared.model.Task
import com.quadaro.shared.repository.TaskRepository
import com.quadaro.shared.util.OnboardingPreferences

class DefaultTaskListProvider(
    private val sharedSettings: OnboardingPreferences = Settings,
    private val taskRepository: TaskRepository = TaskRepository.instance
) : TaskListProvider {

    override suspend fun getTasks(): List<Task> {
        // The dismissed ids are converted to a LongArray for the repository's id lookup.
        val dismissedIds = sharedSettings.getDismissedIds().toLongArray()
        return taskRepository.findTasksByIds(dismissedIds)
    }
}
