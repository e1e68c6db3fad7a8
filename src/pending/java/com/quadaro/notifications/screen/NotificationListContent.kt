package com.quadaro.notifications.screen

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import com.quadaro.notifications.components.NotificationsPopoverState
import com.quadaro.notifications.components.SwipeToDismissState
import com.quadaro.notifications.viewmodel.NotificationsViewModel
import notificationmodel.Notification
import notificationmodel.NotificationReply
import notificationmodel.NotificationsUiState

/**
 * Composable function to render the list of notifications along with optional UI elements like
 * enable notifications card and loading indicator.
 *
 * @property uiStateDelegate Delegated UI state which contains notifications and loading state.
 * @property viewModel VM that manages notifications data.
 * @property onEnableNotifications Callback triggered when the enable notifications button is clicked.
 * @property popoversState State for notification popovers.
 * @property onNotificationClick Callback triggered when a notification is clicked.
 * @property onMarkAsRead Callback triggered when a notification is marked as read via swipe action.
 * @property commentView Composable function to render the comment section for the notification.
 */
internal class NotificationListContent(
    private val uiStateDelegate: State<NotificationsUiState>,
    private val viewModel: NotificationsViewModel,
    private val onEnableNotifications: () -> Unit,
    private val popoversState: NotificationsPopoverState,
    private val onNotificationClick: (Notification) -> Unit,
    private val onMarkAsRead: (SwipeToDismissState, Notification) -> Unit,
    private val commentView: @Composable (NotificationReply) -> Unit
    ) : Function1<LazyListScope, Unit> {

        /**
         * Rows are added in a fixed order: the optional enable card, then one row per
         * notification, then the optional loading indicator.
         */
        override fun invoke(p1: LazyListScope) {
            if (uiStateDelegate.value.showEnableNotifications) {
                // A constant key keeps the card's item state stable across list rebuilds.
                p1.item("ShowEnableNotificationsCard", null, composableLambdaInstance(-950138961, true, EnableNotificationsCardContent(viewModel, onEnableNotifications, uiStateDelegate)),)
            }
            val notifications = uiStateDelegate.value.notifications
            val state = popoversState
            val clickHandler = onNotificationClick
            val markAsReadHandler = onMarkAsRead
            val commentContent = commentView
            // The index counts notifications only, so index 0 is always the first notification
            // even when the enable card sits above it. Keys come from notification.content.id and
            // must be unique. They also must not equal the two string keys used here, because
            // duplicate keys in a lazy list fail at runtime.
            notifications.forEachIndexed { index, notification ->
                p1.item(
                    notification.content.id,
                    null,
                    composableLambdaInstance(1066547136, true,
                        NotificationItemContent(state, index, notification, clickHandler, markAsReadHandler, commentContent)),
                )
            }
            // The loading indicator is added last, so it always appears below the notifications.
            if (uiStateDelegate.value.isLoading) {
                p1.item("LoadingIndicator", null, `ComposableSingletons$NotificationScreenKt`.itemLambda)
            }
        }
}
