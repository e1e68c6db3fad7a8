/*
 * Renders the entries of an overflow menu, sending the chosen ToolbarAction through onAction and
 * giving onDismiss to each entry so that picking an entry can close the menu.
 */
package com.quadaro.notes.features.note.list.components

import actions.ToolbarAction
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quadaro.sharedUi.components.menu.MoreActionMenuItem
import resources.Drawables
import resources.Strings

@Composable
fun MoreMenuItems(
    onDismiss: () -> Unit,
    onAction: (ToolbarAction) -> Unit,
    isReadOnly: Boolean = false,
) {
    // Read-only callers get only the Share entry, and the Create entry and its divider are left
    // out.
    if (!isReadOnly) {
        val newChecklistSection = stringResource(Strings.create)
        MoreActionMenuItem(
            itemText = newChecklistSection,
            iconRes = Drawables.create,
            onClick = { onAction(ToolbarAction.Create) },
            onDismiss = onDismiss,
        )
        Divider()
    }

    val share = stringResource(Strings.share)
    MoreActionMenuItem(
        itemText = share,
        iconRes = Drawables.share,
        onClick = { onAction(ToolbarAction.Share) },
        onDismiss = onDismiss,
    )
}
