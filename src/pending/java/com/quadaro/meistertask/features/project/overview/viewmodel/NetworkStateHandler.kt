/*
 * Picks the banner and reload for the current connectivity state. When online, it resets the
 * banner and reloads. When offline, a recorded network error gives an error banner. Otherwise a
 * changes banner for the section is shown, with a reload first only when that section has pending
 * changes.
 */
package com.quadaro.meistertask.features.project.overview.viewmodel

import com.quadaro.meistertask.Strings
import com.quadaro.meistertask.view.BannerView

internal suspend fun ProjectDetailViewModel.handleNetworkState(
    isOnline: Boolean,
    sectionId: Long,
) {
    when {
        isOnline -> {
            _bannerState.value = BannerView.BannerState()
            loadMainModel()
        }
        // A network error is checked before pending changes, so the changes message never appears
        // while an error is recorded.
        hasNetworkError() -> {
            _bannerState.value = BannerView.BannerState(
                visible = true,
                title = context.getString(Strings.offlineBannerTitle),
                message = context.getString(Strings.networkErrorBannerMessage),
            )
        }
        syncStatus.hasChanges(sectionId) -> {
            loadMainModel()
            _bannerState.value = BannerView.BannerState(
                visible = true,
                title = context.getString(Strings.offlineBannerTitle),
                message = context.getFormattedString(Strings.changesBannerMessage, sectionId),
            )
        }
        else -> {
            // Without pending changes, the same changes banner is shown, but no reload runs.
            _bannerState.value = BannerView.BannerState(
                visible = true,
                title = context.getString(Strings.offlineBannerTitle),
                message = context.getFormattedString(Strings.changesBannerMessage, sectionId),
            )
        }
    }
}
