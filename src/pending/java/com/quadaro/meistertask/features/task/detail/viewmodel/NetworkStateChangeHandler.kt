package com.quadaro.meistertask.features.task.detail.viewmodel

import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.view.BannerView

internal class NetworkStateChangeHandler(
    private val viewModel: TaskDetailViewModel
) : suspend (isOnline: Boolean, numberOfChanges: Long) -> Unit {

    override suspend fun invoke(isOnline: Boolean, numberOfChanges: Long) {
        // Going online always resets the banner to its default state and reloads the task.
        if (isOnline) {
            viewModel._bannerState.value = BannerView.BannerState()
            viewModel.initTask(viewModel.task)
        } else {
            // Offline, the task reloads only when updateChangesCount returns true. The banner is
            // rebuilt on every call to show the current count.
            if (viewModel.localChangesState.updateChangesCount(numberOfChanges)) {
                viewModel.initTask(viewModel.task)
            }
            viewModel._bannerState.value = BannerView.BannerState(
                visible = true,
                message = viewModel.resourceProvider.getString(ResourceIds.offlineBannerMessage),
                syncText = viewModel.resourceProvider.getFormattedString(ResourceIds.pendingChangesMessage, numberOfChanges)
            )
        }
    }
}
