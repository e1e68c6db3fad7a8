/*
 * Flow that, each time it is collected, collects the source through FilterCollector, so only true
 * values reach the collector, and only while notifications exist.
 */
package com.quadaro.notifications.screen

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import n9.NotificationsUiState

/**
 * Flow of the source's values filtered through [FilterCollector].
 */
private class NotificationsFilterFlow(private val source: Flow<Boolean>, private val uiState: State<NotificationsUiState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(FilterCollector(collector, uiState))
    }
}
