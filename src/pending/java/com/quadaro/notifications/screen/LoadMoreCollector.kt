package com.quadaro.notifications.screen

import com.quadaro.notifications.viewmodel.NotificationsViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Asks the view model for more notifications on every emitted value.
 */
private class LoadMoreCollector(private val viewModel: NotificationsViewModel) : FlowCollector<Boolean> {
    /**
     * The emitted value is ignored; every emission, true or false, triggers a load.
     */
    override suspend fun emit(value: Boolean) {
        viewModel.loadMore()
    }
}
