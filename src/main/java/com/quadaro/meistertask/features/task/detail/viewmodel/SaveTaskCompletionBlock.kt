/*
 * Runs after a task save. It first calls onTaskSaved, then tracks a checklist-task-saved event
 * only when the builder holds a checklist id from the intent.
 */
package com.quadaro.meistertask.features.task.detail.viewmodel

import events.ChecklistTaskSavedEvent
import kotlinx.coroutines.CoroutineScope

internal class SaveTaskCompletionBlock(
    private val onTaskSaved: () -> Unit,
    private val viewModel: TaskDetailViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        onTaskSaved()
        if (viewModel.builder.checklistIdFromIntent != null) {
            ChecklistTaskSavedEvent().track()
        }
    }
}
