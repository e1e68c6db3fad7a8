/*
 * Shows an overflow icon button that opens a dropdown menu whose items come from the caller.
 * Tapping the button sets a remembered flag that expands the DropdownMenu. Tapping outside the
 * menu clears the flag, and so does any item that calls the dismiss callback passed to it. The
 * orientation setting picks either a 48dp upright icon or a 24dp icon turned 90 degrees.
 */
package com.quadaro.sharedUi.components.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.quadaro.sharedUi.theme.LocalMeisterColors
import com.quadaro.sharedUi.utils.Orientation

@Composable
@Suppress("ktlint")
fun MoreActionMenu(
    iconText: String,
    modifier: Modifier = Modifier,
    iconColor: Color = LocalMeisterColors.current.textSecondary,
    moreIconOrientation: Orientation = Orientation.Vertical,
    content: @Composable ColumnScope.(onDismiss: () -> Unit) -> Unit
) {
    // Remembered per call site, so it survives recomposition but resets to closed when this menu
    // leaves the composition.
    var isShown by remember { mutableStateOf(false) }

    Box(modifier = modifier) {
        // Horizontal orientation shrinks the button to 24dp, half the 48dp used for vertical.
        IconButton(
            onClick = { isShown = true },
            modifier = Modifier.size((if (moreIconOrientation == Orientation.Horizontal ) 24 else 48).dp)
        ) {
            // One MoreVert vector serves both modes; a 90 degree turn lays its three dots side by
            // side.
            Icon(
                imageVector = Icons.Filled.MoreVert,
                contentDescription = iconText,
                tint = iconColor,
                modifier = Modifier.rotate(if (moreIconOrientation == Orientation.Horizontal) 90f else 0f)
            )
        }

        DropdownMenu(
            expanded = isShown,
            onDismissRequest = {
                isShown = false
            },
            modifier = Modifier.background(Color.Transparent),
        ) {
            // The lambda passed to content is the only way an item can close the menu, so an item
            // that never calls it stays open after its click.
            content {
                isShown = false
            }
        }
    }
}
