/*
 * A callable that, when invoked, tells the view model to stop showing the enable-notifications
 * prompt.
 */
package com.quadaro.notifications.screen

import com.quadaro.notifications.viewmodel.NotificationsViewModel

internal class DisableNotificationsAction(
    private val viewModel: NotificationsViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.setShowEnableNotifications(false)
    }
}
