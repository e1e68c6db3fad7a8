/*
 * Renders a vertical menu of three full-width text buttons, each an icon plus label built by the
 * shared private MenuItem. The convert and delete entries run their callback and then onDismiss,
 * while the third entry only calls onDismiss.
 */
package com.quadaro.meistertask.home.widgets.checklist

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quadaro.meistertask.home.DrawableIds
import com.quadaro.meistertask.home.HomeStrings
import theme.MeisterTheme
import themecolors.toColor

@Composable
fun MyChecklistContextMenu(
    onConvert: () -> Unit,
    onDismiss: () -> Unit,
    onDelete: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        // onConvert fires before onDismiss on each click; the delete entry below uses the same
        // order.
        MenuItem(
            text = stringResource(HomeStrings.convertAction),
            icon = DrawableIds.convertIcon,
            onClick = {
                onConvert()
                onDismiss()
            }
        )
        // Only this entry overrides the default color, tinting both icon and label with the
        // theme's danger color.
        MenuItem(
            text = stringResource(HomeStrings.deleteAction),
            icon = DrawableIds.deleteIcon,
            color = MeisterTheme.colors.feedback.danger.base.toColor(),
            onClick = {
                onDelete()
                onDismiss()
            }
        )
        // Passes onDismiss unchanged, so this entry has no effect besides dismissal.
        MenuItem(
            text = stringResource(HomeStrings.dismissAction),
            icon = DrawableIds.dismissIcon,
            onClick = onDismiss
        )
    }
}

/**
 * icon is a drawable resource ID resolved with painterResource; color defaults to the theme's
 * primary content color and applies to both icon and label.
 */
@Composable
private fun MenuItem(
    text: String,
    icon: Int,
    color: Color = MeisterTheme.colors.content.primary.toColor(),
    onClick: () -> Unit,
) {
    TextButton(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(
            horizontal = MeisterTheme.spacing.medium,
            vertical = MeisterTheme.spacing.small
        )
    ) {
        // The label doubles as the content description, so accessibility services announce the
        // visible text.
        Icon(
            painter = painterResource(icon),
            contentDescription = text,
            modifier = Modifier.size(24.dp),
            tint = color
        )
        // Start padding separates the label from the 24 dp icon in the button's row, and
        // fillMaxWidth gives it the remaining width.
        Text(
            text = text,
            style = MeisterTheme.typography.body,
            color = color,
            modifier = Modifier
                .padding(start = MeisterTheme.spacing.small)
                .fillMaxWidth(),
            fontWeight = MeisterTheme.typography.body.fontWeight
        )
    }
}
