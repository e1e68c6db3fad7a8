/*
 * Filters model change events down to the ones that concern a single task before passing them on.
 * An event passes if it is a Task with the tracked remote id, or if any of its relationships
 * points at that Task id. Failing both, it passes if the optional predicate accepts it. Everything
 * else is dropped. The id is read from a shared Ref.LongRef on every event, so later changes to it
 * apply to later events.
 */
package com.quadaro.meistertask.features.task.detail.viewmodel

import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Task
import com.quadaro.shared.util.changes.ModelChangeEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal class ObserveChangesCollector(
    private val downstream: FlowCollector<ModelChangeEvent<BaseMeisterModel>>,
    private val modelId: Ref.LongRef,
    private val predicate: ((ModelChangeEvent<BaseMeisterModel>) -> Boolean)?
) : FlowCollector<ModelChangeEvent<BaseMeisterModel>> {

    override suspend fun emit(modelChange: ModelChangeEvent<BaseMeisterModel>) {
        // The match compares the event's remoteId with the shared ref.
        val directTaskChange = modelChange.modelClass == Task::class &&
            modelChange.remoteId == modelId.element
        if (!directTaskChange) {
            // A null relationship list counts as no match, because the == true check turns null
            // into false.
            val relatedTaskChange = modelChange.modelRelationships?.any { relationship ->
                relationship.clazz.kotlin == Task::class && relationship.modelId == modelId.element
            } == true
            if (!relatedTaskChange) {
                // The predicate is only consulted when the change is not tied to the task directly
                val conditionalRelatedTaskChange = predicate?.invoke(modelChange) == true
                if (!conditionalRelatedTaskChange) return
            }
        }
        // Accepted events are forwarded unchanged and in upstream order.
        downstream.emit(modelChange)
    }
}
