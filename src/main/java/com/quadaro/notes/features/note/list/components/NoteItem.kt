/*
 * Draws one note as a full-width row with a tinted icon, the title in the remaining width, and an
 * optional overflow menu. Menu choices come back through onItemMenuAction paired with this row's
 * note, so a list can use one handler for all its rows.
 */
package com.quadaro.notes.features.note.list.components

import actions.ToolbarAction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.note.visual.NoteVisual
import com.quadaro.notes.ui.components.ItemTitle
import com.quadaro.sharedUi.components.menu.MoreActionMenu
import com.quadaro.sharedUi.unit.LocalSpacing
import com.quadaro.sharedUi.utils.Orientation
import resources.Strings

@Suppress("UnusedPrivateMember")
@Composable
fun NoteItem(
    note: NoteVisual,
    modifier: Modifier = Modifier,
    onItemMenuAction: (NoteVisual, ToolbarAction) -> Unit,
    showContextMenu: Boolean = true,
) {
    // The test tag lets UI tests find each row, and the padding comes from the shared LocalSpacing
    // values.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = LocalSpacing.current.default, vertical = LocalSpacing.current.small)
            .testTag("NoteItem"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The note's name is also the icon's content description, so screen readers announce the
        // note.
        Icon(
            modifier = Modifier
                .padding(end = LocalSpacing.current.default)
                .size(LocalSpacing.current.medium),
            painter = painterResource(id = note.iconRes),
            contentDescription = note.name,
            tint = note.iconColor,
        )
        // Weight 1 makes the title fill the space between the icon and the menu, which keeps the
        // menu at the row's end.
        ItemTitle(note.name, modifier = Modifier.weight(1f))

        // When showContextMenu is false, the row shows only the icon and title.
        if (showContextMenu) {
            MoreActionMenu(
                iconText = stringResource(Strings.moreActions),
                moreIconOrientation = Orientation.Horizontal,
            ) { onDismiss ->
                MoreMenuItems(
                    onAction = { onItemMenuAction(note, it) },
                    onDismiss = onDismiss,
                    isReadOnly = note.isPermissionEditable()
                )
            }
        }
    }
}
