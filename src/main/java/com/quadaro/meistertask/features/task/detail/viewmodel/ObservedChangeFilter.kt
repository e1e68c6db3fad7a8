package com.quadaro.meistertask.features.task.detail.viewmodel

import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.ChecklistItem
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.TaskRelationship
import com.quadaro.shared.util.changes.ModelChangeEvent

/**
 * Filters observing model changes flow, removes unrelated models
 *
 * @property model [TaskDetailViewModel] to evaluate if change is related to
 */
internal class ObservedChangeFilter(
    private val model: TaskDetailViewModel
) {

    /**
     * Returns true if event is a change of a model related to the [model]
     */
    operator fun invoke(event: ModelChangeEvent<BaseMeisterModel>): Boolean =
        when (event.modelClass) {
            // The first relationship's model ID is treated as the checklist ID; a missing list or
            // entry drops the event.
            ChecklistItem::class -> event.modelRelationships
                ?.getOrNull(0)
                ?.modelId
                ?.let { checklistId ->
                    model.taskDetailDataProvider.checklistIds.contains(checklistId)
                } ?: false
            // Counts as related only when the relationship list is present but empty.
            TaskRelationship::class -> event.modelRelationships?.isEmpty() ?: false
            // Section and project changes count only when the resolved ID equals the one the task
            // currently points to.
            Section::class -> model.task?.sectionID == event.resolvedId
            Project::class -> model.taskProject?.remoteId == event.resolvedId
            else -> false
        }
}
