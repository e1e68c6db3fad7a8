/*
 * Draws one dropdown entry with a leading icon and label, both tinted with the theme's dark
 * primary text color. A click runs the item's action and then the dismiss callback, such as the
 * one MoreActionMenu passes into its content.
 */
package com.quadaro.sharedUi.components.menu

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.quadaro.sharedUi.theme.LocalMeisterColors
import com.quadaro.sharedUi.theme.LocalTypography

@Composable
@Suppress("ktlint")

internal fun MoreActionMenuItem(
        itemText: String,
        iconRes: Int,
        onClick: () -> Unit,
        onDismiss: () -> Unit,
        modifier: Modifier = Modifier
    ) {
    val colors = LocalMeisterColors.current
    // The action runs before dismissal, so it fires while the menu is still expanded; the label
    // text also serves as the icon's content description.
    DropdownMenuItem(
        text = {
            Text(itemText, style = LocalTypography.current.bodyLarge, color = colors.darkTextPrimary)
        },
        onClick = {
            onClick()
            onDismiss()
        },
        modifier = modifier,
        leadingIcon = {
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = itemText,
                tint = colors.darkTextPrimary
            )
        }
    )
}
