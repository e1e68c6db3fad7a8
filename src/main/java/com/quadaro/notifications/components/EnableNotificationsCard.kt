/*
 * Renders a card that asks the user to turn on notifications, built on NotificationCardBase with
 * the strong brand surface as its fill. A headline with the user's first name and a body message
 * sit above two full-width buttons, stacked vertically. The elevated button calls onPositive and
 * the text-styled one calls onNeutral. The card keeps no state, so the caller decides what happens
 * after either choice and whether the card stays shown.
 */
package com.quadaro.notifications.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.quadaro.notifications.R
import notificationresources.NotificationStrings
import theme.AppTheme
import tokens.toColor

/**
 * userFirstName is passed as the format argument of the title string resource, so that resource
 * must have a matching placeholder. The two callbacks are handed straight to the buttons and are
 * not wrapped.
 */
@Composable
internal fun EnableNotificationsCard(
    modifier: Modifier = Modifier,
    onPositive: () -> Unit,
    onNeutral: () -> Unit,
    userFirstName: String,
) {
    // The icon's circle uses the same token as the container, so it blends into the fill. The
    // card itself ignores clicks and cannot be swiped, so only the two buttons react.
    NotificationCardBase(
        modifier = modifier,
        colors = CardDefaults.cardColors(
            containerColor = AppTheme.colors.brand.surface.strong.toColor(),
        ),
        iconBackgroundColor = AppTheme.colors.brand.surface.strong.toColor(),
        icon = { Icon(painterResource(R.drawable.notifications_card_icon), contentDescription = null) },
        swipeToDismissState = null,
        onClick = {},
    ) {
        Text(
            text = stringResource(NotificationStrings.enableNotificationsTitle, userFirstName),
            color = AppTheme.colors.onSurface.secondary.toColor(),
            style = AppTheme.typography.headline,
        )
        // The body text uses the paragraph-gap token as top padding to sit apart from the title,
        // and it shares the title's secondary text color.
        Text(
            text = stringResource(NotificationStrings.enableNotificationsMessage),
            modifier = Modifier.padding(top = AppTheme.spacing.paragraphGap),
            color = AppTheme.colors.onSurface.secondary.toColor(),
            style = AppTheme.typography.body,
        )
        // This is the primary action. The section-gap padding separates it from the message, and
        // it stretches to the card's full width. Its colors replace the default elevated palette
        // with the brand action and on-brand tokens.
        ElevatedButton(
            onClick = onPositive,
            modifier = Modifier
                .padding(top = AppTheme.spacing.sectionGap)
                .fillMaxWidth(),
            colors = ButtonDefaults.elevatedButtonColors(
                containerColor = AppTheme.colors.brand.action.primary.toColor(),
                contentColor = AppTheme.colors.onBrand.secondary.toColor(),
            ),
        ) {
            Text(stringResource(NotificationStrings.enableNotificationsConfirm))
        }
        // A filled Button given textButtonColors takes that palette's transparent container by
        // default, so only the link-colored label shows. It has no top padding and sits directly
        // under the primary button.
        Button(
            onClick = onNeutral,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.textButtonColors(
                contentColor = AppTheme.colors.text.link.primary.toColor(),
            ),
        ) {
            Text(stringResource(NotificationStrings.enableNotificationsDismiss))
        }
    }
}
