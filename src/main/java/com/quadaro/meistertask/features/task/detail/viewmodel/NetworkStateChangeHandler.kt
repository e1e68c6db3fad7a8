/*
 * Keeps the task detail screen in step with connectivity. When online, it resets the banner state
 * and re-initialises the current task. When offline, it reloads the task only if localChangesState
 * reports pending changes for the given count. It then shows a banner with that count.
 */
package com.quadaro.meistertask.features.task.detail.viewmodel

import com.quadaro.meistertask.R
import com.quadaro.meistertask.view.BannerView

internal class NetworkStateChangeHandler(
    private val viewModel: TaskDetailViewModel
) : suspend (Boolean, Long) -> Unit {

    override suspend fun invoke(isOnline: Boolean, numberOfChanges: Long) {
        if (isOnline) {
            // The banner state is replaced with a default BannerState before the task is reloaded.
            viewModel._bannerState.value = BannerView.BannerState()
            viewModel.initTask(viewModel.task)
        } else {
            // Offline, the task reloads only when hasPendingChanges returns true. The banner is
            // rebuilt on every call to show the current count.
            if (viewModel.localChangesState.hasPendingChanges(numberOfChanges)) {
                viewModel.initTask(viewModel.task)
            }
            // For example, numberOfChanges 3 is passed as the argument of the pending changes
            // message.
            viewModel._bannerState.value = BannerView.BannerState(
                shouldShow = true,
                labelText = viewModel.resourceProvider.getString(R.string.offline_banner_message),
                infoText = viewModel.resourceProvider.getFormattedString(R.string.pending_changes_message, numberOfChanges)
            )
        }
    }
}
