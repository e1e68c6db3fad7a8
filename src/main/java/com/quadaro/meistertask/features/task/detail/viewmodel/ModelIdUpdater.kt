package com.quadaro.meistertask.features.task.detail.viewmodel

import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Task
import com.quadaro.shared.util.changes.ModelChangeEvent
import kotlin.jvm.internal.Ref

/**
 * Updates parameter mutableModelId with the changed ID of the observed task
 *
 * @property mutableModelId Long Ref property to be updated with the new ID value
 */
internal class ModelIdUpdater(
    private val mutableModelId: Ref.LongRef,
) {

    /**
     * If the change is for the task with the current ID, replace that ID with the event's remote ID
     */
    suspend operator fun invoke(change: ModelChangeEvent<BaseMeisterModel>) {
        // E.g. held 12, event internal 12, remote 900: the held ID becomes 900. Events for other
        // classes or IDs leave it unchanged.
        if (change.modelClass == Task::class && change.internalId == mutableModelId.element && change.remoteId != mutableModelId.element) {
            mutableModelId.element = change.remoteId
        }
    }
}
