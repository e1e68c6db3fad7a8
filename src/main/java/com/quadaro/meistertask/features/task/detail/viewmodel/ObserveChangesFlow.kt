/*
 * Wraps an upstream flow of model change events so that each collection runs it through an
 * ObserveChangesCollector. That collector is bound to the same modelId ref and predicate. Nothing
 * is filtered until collect is called, and each call builds its own collector.
 */
package com.quadaro.meistertask.features.task.detail.viewmodel

import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.util.changes.ModelChangeEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal class ObserveChangesFlow(
    private val upstream: Flow<ModelChangeEvent<BaseMeisterModel>>,
    private val modelId: Ref.LongRef,
    private val predicate: ((ModelChangeEvent<BaseMeisterModel>) -> Boolean)?
) : Flow<ModelChangeEvent<BaseMeisterModel>> {

    override suspend fun collect(collector: FlowCollector<ModelChangeEvent<BaseMeisterModel>>) {
        // Suspends until the upstream flow completes or collection is cancelled.
        upstream.collect(
            ObserveChangesCollector(
                downstream = collector,
                modelId = modelId,
                predicate = predicate
            )
        )
    }
}
