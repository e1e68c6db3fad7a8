/*
 * Builds the display values for a notification card and passes them to renderNotificationCard.
 * Those values are the icon, the background for the sender kind, the sender name, the title, the
 * action and the comment text. The icon is turned into a composable slot that draws either a
 * tinted painter or a text glyph. Extra sender content becomes an optional slot, which
 * NotificationAdditionalContent fills with a framed comment or an attachment preview. The swipe
 * and click lambdas capture the receiver, so callers get back the notification that was acted on.
 */
package com.quadaro.notifications.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quadaro.notifications.screen.model.extensions.actionName
import com.quadaro.notifications.screen.model.extensions.commentText
import com.quadaro.notifications.screen.model.extensions.iconVisual
import design.color
import model.Notification
import model.NotificationComment
import model.NotificationContent
import model.NotificationIcon
import model.NotificationSender
import resources.NotificationResources
import theme.MeisterTheme

/**
 * The arguments below go to renderNotificationCard by position, so their order must match its
 * parameter list.
 */
@Composable
fun Notification.Card(
    onClick: (Notification) -> Unit,
    onMarkAsRead: (SwipeToDismissState, Notification) -> Unit,
    commentView: @Composable (comment: NotificationComment) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The icon is resolved once; both iconColor and the icon slot's type check depend on it.
    val icon = iconVisual()
    val isUnread = !metadata.isRead
    val iconBackgroundColor =
        when (sender) {
            is NotificationSender.User -> NotificationResources.userBackground
            is NotificationSender.System -> NotificationResources.systemBackground
        }
    // Rebinding sender to a local val lets the compiler smart-cast it in each branch to read
    // details.name.
    val senderName =
        when (val sender = sender) {
            is NotificationSender.User -> sender.details.name
            is NotificationSender.System -> sender.details.name
        }
    val iconColor = icon.color()
    val title = metadata.title
    val action = actionName()
    val comment = commentText()
    // The lambda is null when the sender has no additional content, so the card gets no slot
    // instead of an empty one.
    val additionalContent: (@Composable () -> Unit)? =
        sender.additionalContent?.let { content ->
            {
                NotificationAdditionalContent(content = content, commentView = commentView)
            }
        }

    // Render the notification card with extracted data
    renderNotificationCard(
        isUnread,
        iconBackgroundColor,
        senderName,
        action,
        title,
        comment,
        iconColor,
        {
            // Icon kinds other than Resource and Text fall to else and leave the slot empty.
            when (icon) {
                is NotificationIcon.Resource -> {
                    // A 32dp box with 8dp padding on every side leaves 16dp for the painter.
                    Icon(
                        painter = painterResource(icon.iconRes),
                        contentDescription = null,
                        tint = icon.tint,
                        modifier = Modifier.size(32.dp).padding(8.dp),
                    )
                }
                is NotificationIcon.Text -> {
                    // Converting 26.dp through the current density divides out the font scale, so
                    // the glyph stays 26dp and fits the 32dp box whatever the user's text size.
                    Text(
                        text = icon.text,
                        fontSize = with(LocalDensity.current) { 26.dp.toSp() },
                        textAlign = TextAlign.Center,
                        modifier = Modifier.size(32.dp),
                    )
                }
                else -> {}
            }
        },
        modifier,
        additionalContent,
        { swipeState -> onMarkAsRead(swipeState, this@Card) },
        { onClick(this@Card) },
    )
}

@Composable
private fun NotificationAdditionalContent(
    content: NotificationContent,
    commentView: @Composable (comment: NotificationComment) -> Unit,
) {
    // Comments and attachments are laid out differently; any other content type draws nothing.
    when (content) {
        is NotificationContent.Comment -> {
            // Render comment content
            Box(
                modifier =
                    Modifier
                        .padding(top = MeisterTheme.spacings.small)
                        .background(
                            color = MeisterTheme.colors.background.secondary.base.color(),
                            shape = RoundedCornerShape(MeisterTheme.radii.container),
                        )
                        .padding(vertical = MeisterTheme.spacings.medium, horizontal = MeisterTheme.spacings.medium),
            ) {
                // The caller decides how the comment looks; this box only adds the secondary
                // background, the rounded corners and the spacing.
                commentView(content.comment)
            }
        }
        is NotificationContent.Attachment -> {
            // Render attachment preview
            NotificationAttachmentPreview(
                content.attachment,
                modifier = Modifier.padding(top = MeisterTheme.spacings.medium),
            )
        }
        else -> {
            // No additional content for other types
        }
    }
}
