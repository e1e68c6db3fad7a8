/*
 * Turns model change events and reload triggers into project-list refreshes, handled by
 * ObserveChangesAction and suppressed while a data load is active.
 */
package com.quadaro.meistertask.features.projectlist.v2

import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.util.changes.ModelChangeEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.merge

class ObserveChangesBlock(
    private val updatesFlow: Flow<ModelChangeEvent<BaseMeisterModel>>,
    private val reloadTriggerFlow: Flow<Boolean>,
    private val viewModel: NewProjectListViewModel,
) {

    /**
     * The 200 ms debounce folds a burst into its last emission, and collectLatest cancels a
     * still-running action once a newer emission gets through.
     */
    suspend fun invoke() = merge(updatesFlow, reloadTriggerFlow)
        // Drop changes while a data load is still running.
        .filterNot { viewModel.loadDataJob?.isActive ?: false }
        .debounce(200)
        .collectLatest(ObserveChangesAction(viewModel))
}
