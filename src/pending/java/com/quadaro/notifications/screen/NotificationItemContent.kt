/*
 * Lazy-list item body showing the enable-notifications card: enabling goes to the given callback,
 * dismissing goes to the view model, and the prompt text comes from the current UI state.
 */
package com.quadaro.notifications.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.quadaro.notifications.components.EnableNotificationsCard
import com.quadaro.notifications.viewmodel.NotificationsViewModel
import n9.NotificationsUiState

/**
 * List item prompting the user to enable notifications.
 */
internal class EnableNotificationsCardContent(
    private val viewModel: NotificationsViewModel,
    private val onEnableNotifications: () -> Unit,
    private val uiState: State<NotificationsUiState>,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Reading uiState.value during composition makes this item recompose with new text when
        // the state changes.
        EnableNotificationsCard(
            onEnable = onEnableNotifications,
            onDismiss = viewModel::dismissNotificationPermission,
            text = uiState.value.notificationPermissionText,
        )
    }
}
