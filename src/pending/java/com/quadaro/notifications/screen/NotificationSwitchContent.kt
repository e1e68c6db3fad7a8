/*
 * Composable body that draws a labelled switch whose checked value mirrors the UI state's
 * notificationsEnabled flag and whose changes go to the given callback.
 */
package com.quadaro.notifications.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.quadaro.notifications.components.MeisterLabelSwitch
import com.quadaro.notifications.R
import n9.NotificationsUiState

/**
 * Switch reflecting whether notifications are enabled.
 */
private class NotificationSwitchContent(
    private val onCheckedChange: (Boolean) -> Unit,
    private val uiState: State<NotificationsUiState>,
) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // Checked is read from uiState on every composition, and the label is loaded from string
        // resources.
        MeisterLabelSwitch(
            checked = uiState.value.notificationsEnabled,
            label = stringResource(R.string.notificationsSwitchLabel),
            onCheckedChange = onCheckedChange,
        )
    }
}
