/*
 * Adds the notification feed's rows to a lazy list and renders each notification as a card.
 * notificationsFeed reads the UI state and emits an optional card asking to enable notifications,
 * one keyed row per notification and an optional loading row. Taps and swipe-to-read go back
 * through the given callbacks, while the enable card's neutral button calls the view model
 * directly. NotificationItem turns one stored notification into a card, choosing its icon and
 * action text from the product and the mention flag.
 */
package com.quadaro.notifications.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.quadaro.meistertask.notifications.db.Product
import com.quadaro.notifications.R
import com.quadaro.notifications.components.EnableNotificationsCard
import com.quadaro.notifications.components.NotificationCard
import com.quadaro.notifications.components.NotificationsPopoverState
import com.quadaro.notifications.components.PopoverWrapper
import com.quadaro.notifications.components.SwipeToDismissState
import com.quadaro.notifications.viewmodel.NotificationsViewModel
import model.NotificationComment
import model.NotificationVisual
import notificationmodel.NotificationsUiState
import notificationresources.NotificationStrings
import theme.MeisterTheme

/**
 * The feed's rows: the card asking to allow notifications (when shown), one card per notification
 * (the first one under the swipe popover while the popovers show), then a loading row while the
 * next page loads.
 */
@Suppress("UNUSED_PARAMETER")
internal fun LazyListScope.notificationsFeed(
    uiState: NotificationsUiState,
    viewModel: NotificationsViewModel,
    onEnableNotifications: () -> Unit,
    popoversState: NotificationsPopoverState,
    onNotificationClick: (NotificationVisual) -> Unit,
    onMarkAsRead: (SwipeToDismissState, NotificationVisual) -> Unit,
    commentView: @Composable (NotificationComment) -> Unit,
) {
    if (uiState.showEnableNotifications) {
        // Fixed string keys keep this row and the loading row apart from the notification rows,
        // which are keyed by id.
        item("ShowEnableNotificationsCard") {
            // The neutral button calls setShowEnableNotifications(false), which in the view model
            // hides the card for good. Enabling is left to onEnableNotifications.
            EnableNotificationsCard(
                onPositive = onEnableNotifications,
                onNeutral = { viewModel.setShowEnableNotifications(false) },
                userFirstName = uiState.userFirstName,
            )
        }
    }
    // Keying by notification id keeps each row's state with its notification when rows above it
    // are added or removed. The ids therefore have to be unique within the list.
    itemsIndexed(uiState.notifications, key = { _, visual -> visual.notification.id }) { index, visual ->
        // The tag counts from one: index 0 gets "notifications:item-1".
        val modifier = if (index == 0) Modifier.testTag("notifications:item-1") else Modifier
        // Only the first row gets the popover, and only while popovers are enabled. Its open state
        // is read from thirdPopover and written back there.
        if (popoversState.enabled && index == 0) {
            PopoverWrapper(
                true,
                stringResource(NotificationStrings.popoverTitle),
                stringResource(NotificationStrings.popoverMessage),
                popoversState.thirdPopover,
                { popoversState.thirdPopover = it },
            ) {
                NotificationItem(visual, onNotificationClick, onMarkAsRead, modifier)
            }
        } else {
            NotificationItem(visual, onNotificationClick, onMarkAsRead, modifier)
        }
    }
    // The loading row comes last, after the notifications, while the next page loads.
    if (uiState.isLoading) {
        item("LoadingIndicator") {
            Box(Modifier.fillMaxWidth().padding(MeisterTheme.spacing.medium), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
    }
}

/**
 * A notification's card: the task or note it is about, whether it mentions the user, its time,
 * and its sender's avatar.
 */
@Composable
private fun NotificationItem(
    visual: NotificationVisual,
    onClick: (NotificationVisual) -> Unit,
    onMarkAsRead: (SwipeToDismissState, NotificationVisual) -> Unit,
    modifier: Modifier,
) {
    // A notification gets the note icon only when its product equals Product.MN's name. Every
    // other value gets the task icon.
    val notification = visual.notification
    // The card shows as unread when is_read is false. The notifier name is always null here, and
    // the avatar loads from the notification's URL as a 32 dp circle with no content description.
    NotificationCard(
        isUnread = !notification.is_read,
        headerIcon = if (notification.product == Product.MN.name) R.drawable.ic_notification_note else R.drawable.ic_notification_task,
        headerTitle = notification.title,
        notificationActionName = stringResource(
            if (notification.is_mention) R.string.notifications_action_mention else R.string.notifications_action_activity,
        ),
        relativeTimestamp = visual.date,
        notifierName = null,
        iconBackgroundColor = MeisterTheme.colors.background.card.unread,
        icon = {
            AsyncImage(
                model = notification.avatar_url,
                contentDescription = null,
                modifier = Modifier.size(32.dp).clip(CircleShape),
            )
        },
        modifier = modifier,
        onMarkAsRead = { swipeState -> onMarkAsRead(swipeState, visual) },
        onClick = { onClick(visual) },
    )
}
