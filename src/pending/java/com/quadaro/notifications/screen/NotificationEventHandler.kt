/*
 * Reacts to view-model events by showing a snackbar when a notification was selected; the
 * snackbar's action hands that notification back to the view model, and other event types are
 * ignored.
 */
package com.quadaro.notifications.screen

import com.quadaro.notifications.viewmodel.NotificationsViewModel
import com.quadaro.notifications.viewmodel.NotificationsViewModel.NotificationsViewEvent
import com.quadaro.notifications.viewmodel.NotificationsViewModel.NotificationsViewEvent.NotificationSelectedEvent
import com.quadaro.notifications.R

/**
 * Shows a snackbar whose action passes the event's notification back to the view model.
 */
private class NotificationEventHandler(
    private val showSnackbar: (Int, Int, () -> Unit) -> Unit,
    private val viewModel: NotificationsViewModel,
) : (NotificationsViewEvent) -> Unit {
    override fun invoke(event: NotificationsViewEvent) {
        if (event is NotificationSelectedEvent) {
            showSnackbar(R.string.snackbarMessage, R.string.snackbarAction) {
                // The lambda captures this event, so the action uses its notification even if it
                // runs later.
                viewModel.onNotificationSelected(event.notification)
            }
        }
    }
}
