/*
 * Composable body that renders one notification card, passing the click, mark-as-read and
 * reply-view callbacks to Card unchanged and adding a test tag only for the item at index 0.
 */
package com.quadaro.notifications.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.quadaro.notifications.components.Card
import com.quadaro.notifications.components.SwipeToDismissState
import notificationmodel.Notification
import notificationmodel.NotificationReply

/**
 * Card for one notification; the first item carries a test tag.
 */
internal class NotificationCardContent(
    private val notificationVisual: Notification, private val onNotificationClick: (Notification) -> Unit, private val onMarkAsRead: (SwipeToDismissState, Notification) -> Unit, private val commentView: @Composable (NotificationReply) -> Unit,
    private val index: Int,
) : Function2<Composer?, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer?, changed: Int) {
        var modifier: Modifier = Modifier
        // Only the first card is tagged, so tests can locate it; every other card gets the plain
        // Modifier.
        if (index == 0) {
            // The tag uses a 1-based label for the 0-based index.
            modifier = modifier.testTag("notifications:item-1")
        }
        // No callback is wrapped or adapted here; Card receives them exactly as this item was
        // given them.
        Card(
            notification = notificationVisual,
            onNotificationClick = onNotificationClick,
            onMarkAsRead = onMarkAsRead,
            commentView = commentView,
            modifier = modifier,
        )
    }
}
