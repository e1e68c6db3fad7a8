/*
 * Refreshes the task detail whenever a change passes through, by saving temporary notes and then
 * reloading the task by its ID.
 */
package com.quadaro.meistertask.features.task.detail.viewmodel

import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.util.changes.ModelChangeEvent

internal class ObserveChangesRefresher(
    private val model: TaskDetailViewModel
) {

    /**
     * The event's contents are not inspected, so every change triggers the same save and reload.
     */
    suspend operator fun invoke(change: ModelChangeEvent<BaseMeisterModel>) {
        // Save notes before reloading the task
        model.saveTemporaryNotes()
        model.loadTaskById()
    }
}
