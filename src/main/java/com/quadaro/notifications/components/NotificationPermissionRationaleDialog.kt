/*
 * Shows a dialog saying notifications are disabled; the confirm button calls onOpenSettings, while
 * "Not Now" and taps outside both call onDismiss.
 */
package com.quadaro.notifications.components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun NotificationPermissionRationaleDialog(
    onDismiss: () -> Unit,
    onOpenSettings: () -> Unit,
) {
    // The caller must hide the dialog in both callbacks, since it does not close itself.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { Button(onClick = onOpenSettings) { Text("Open Settings") } },
        dismissButton = { Button(onClick = onDismiss) { Text("Not Now") } },
        title = { Text("Enable Notifications") },
        text = { Text("Notifications are disabled. Enable them in system settings to stay up to date.") },
    )
}
