/*
 * Reloads the project list when a model change or a reload trigger arrives, and drops events while
 * loadDataJob is active. debounce(200) lets only the last event of a burst through after a 200 ms
 * pause, and collectLatest cancels an unfinished block when a newer event arrives.
 */
package com.quadaro.meistertask.home.projects.ui

import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.util.changes.ModelChange
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.merge

@OptIn(FlowPreview::class)
internal suspend fun ProjectListViewModel.observeChangesBody(
    updatesFlow: Flow<ModelChange<BaseMeisterModel>>,
    reloadTriggerFlow: Flow<Boolean>
) {
    merge(updatesFlow, reloadTriggerFlow)
        .filterNot { loadDataJob?.isActive == true }
        .debounce(200)
        .collectLatest {
            loadData()
        }
}
