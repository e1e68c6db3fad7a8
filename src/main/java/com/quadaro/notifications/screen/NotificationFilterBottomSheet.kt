/*
 * Shows a modal bottom sheet holding one labelled switch that lists only unread notifications. The
 * switch is controlled by the caller: it shows showOnlyUnread and reports each toggle through
 * onShowOnlyUnreadChange, so it flips only when the caller passes the new value back. Dismissal
 * requests go to onDismiss, and the caller owns the sheet state.
 */
package com.quadaro.notifications.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.quadaro.notifications.R
import com.quadaro.notifications.components.MeisterLabelSwitch
import theme.MeisterTheme

/**
 * The notification filter sheet: the switch that lists only unread notifications.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NotificationFilterBottomSheet(
    showOnlyUnread: Boolean,
    onShowOnlyUnreadChange: (Boolean) -> Unit,
    onDismiss: () -> Unit,
    sheetState: SheetState,
) {
    // The sheet stays shown while the caller keeps composing it; onDismiss only reports the
    // request.
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        MeisterLabelSwitch(
            modifier = Modifier.fillMaxWidth().padding(MeisterTheme.spacing.medium),
            checked = showOnlyUnread,
            label = stringResource(R.string.notifications_toggle_label),
            onCheckedChange = onShowOnlyUnreadChange,
        )
    }
}
