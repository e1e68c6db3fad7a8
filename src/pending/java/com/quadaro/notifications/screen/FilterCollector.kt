/*
 * Collector that drops false values, and drops any value arriving while the notification list is
 * empty, passing the rest downstream.
 */
package com.quadaro.notifications.screen

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector
import n9.NotificationsUiState

/**
 * Forwards only `true` values, and only while notifications are shown.
 */
internal class FilterCollector(private val collector: FlowCollector<Boolean>, private val uiState: State<NotificationsUiState>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // The UI state is read at each emit, not when the collector is built.
        if (value && uiState.value.notifications.isNotEmpty()) {
            collector.emit(value)
        }
    }
}
