package com.quadaro.meistertask.features.task.detail.viewmodel

import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.util.changes.FlowModelChangeNotificationCenter
import com.quadaro.shared.util.changes.ModelChangeEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * Change events of the task with modelId, of models tied to it, and of those the predicate lets
 * through. When the task gets its remote id, the id followed moves to it and onModelIdUpdated
 * receives it.
 */
internal fun FlowModelChangeNotificationCenter.flowUpdatesForModel(
    modelId: Long,
    predicate: ((ModelChangeEvent<BaseMeisterModel>) -> Boolean)? = null,
    onModelIdUpdated: (Long) -> Unit,
): Flow<ModelChangeEvent<BaseMeisterModel>> {
    val mutableModelId = Ref.LongRef().apply { element = modelId }
    val modelIdUpdater = ModelIdUpdater(mutableModelId)
    val upstream = changeEvents.onEach { change ->
        val previousId = mutableModelId.element
        modelIdUpdater(change)
        if (mutableModelId.element != previousId) {
            onModelIdUpdated(mutableModelId.element)
        }
    }
    return ObserveChangesFlow(upstream, mutableModelId, predicate)
}
