/*
 * Renders one row of a lazy notification list. It first builds the card content from
 * NotificationCardContent, then either draws that content directly or, for the first row when
 * popovers are enabled, hands it to PopoverWrapper along with a localized title, a message and a
 * dismiss callback. The dismiss callback is stored in the composer's remembered slot, so it
 * survives recompositions. When tracing is on, start and end trace events bracket all of this
 * work.
 */
package com.quadaro.notifications.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import com.quadaro.notifications.components.NotificationsPopoverState
import com.quadaro.notifications.components.PopoverWrapper
import com.quadaro.notifications.components.SwipeToDismissState
import kotlin.reflect.KFunction
import notificationmodel.Notification
import notificationmodel.NotificationReply
import notificationresources.NotificationStrings

/**
 * Renders the composable for a single notification item.
 *
 * @property popoversState The [NotificationsPopoverState] for managing popovers.
 * @property index The index of the notification item in the list.
 * @property notificationVisual The notification object to display.
 * @property onNotificationClick Callback triggered when a notification is clicked.
 * @property onMarkAsRead Callback triggered when a notification is marked as read via swipe action.
 * @property commentView Composable function to render the comment section for the notification.
 */
internal class NotificationItemContent(
    private val popoversState: NotificationsPopoverState,
    private val index: Int,
    private val notificationVisual: Notification,
    private val onNotificationClick: (Notification) -> Unit,
    private val onMarkAsRead: (SwipeToDismissState, Notification) -> Unit,
    private val commentView: @Composable (NotificationReply) -> Unit
    ) : Function3<LazyItemScope, Composer, Int, Unit> {
        override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
            // The whole body is skipped when p3 has bit 0x10 set and bit 0x01 clear and the
            // composer reports it may skip. Every other case composes the row again.
            if ((p3 and 0x11) == 0x10 && p2.skipping) {
                 p2.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1066547136,
                        p3,
                        -1,
                        "com.quadaro.notifications.screen.NotificationsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NotificationScreen.kt:355)",
                    )
                }

                // Create the common notification item content
                val itemContent: (Composer, Int) -> Unit =
                    rememberComposableLambda(
                        -241317814,
                        true,
                        NotificationCardContent(
                            notificationVisual,
                            onNotificationClick,
                            onMarkAsRead,
                            commentView,
                            index
                        ),
                        p2,
                        54
                    )

                // Only apply popovers to the first item
                if (popoversState.enabled && index == 0) {
                    // Each branch opens its own replace group with a distinct key, so switching
                    // between the popover row and the plain row replaces the slots instead of
                    // reusing them.
                    p2.startReplaceGroup(-661544046)
                    val title = stringResource(NotificationStrings.popoverTitle, p2, 0)
                    val message = stringResource(NotificationStrings.popoverMessage, p2, 0)
                    val dismissPopovers = DismissPopoversLambda(popoversState)
                    // This inner group holds only the remembered dismiss callback, and it must
                    // close at 135 before PopoverWrapper opens its own groups.
                    p2.startReplaceGroup(655565057)
                    val changed = p2.changedInstance(dismissPopovers)
                    var remembered = p2.rememberedValue()
                    // A new DismissPopoversReference is stored only when the dismiss lambda
                    // instance has changed or nothing has been remembered yet. Otherwise the
                    // stored reference is reused.
                    if (changed || remembered == Composer.Empty) {
                        remembered = DismissPopoversReference(dismissPopovers)
                        p2.updateRememberedValue(remembered)
                    }
                    val function = remembered as KFunction<*>
                    p2.endReplaceGroup()
                    // The same itemContent that the plain branch invokes becomes the wrapped
                    // content here, so both branches draw an identical card.
                    PopoverWrapper(
                        true,
                        title,
                        message,
                        popoversState.thirdPopover,
                        function as (Any?) -> Unit,
                        null,
                        null,
                        itemContent,
                        p2,
                        12582918,
                        0x60,
                    )
                    p2.endReplaceGroup()
                } else {
                    p2.startReplaceGroup(-660966764)
                    // Rows other than the first, or any row when popovers are disabled, draw the
                    // card content directly inside their own group.
                    itemContent(p2, 6)
                    p2.endReplaceGroup()
                }

                if (isTraceInProgress()) traceEventEnd()
            }
        }

}
