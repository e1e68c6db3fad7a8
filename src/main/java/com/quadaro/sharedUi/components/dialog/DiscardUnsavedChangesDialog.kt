package com.quadaro.sharedUi.components.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.quadaro.sharedUi.theme.LocalMeisterColors

/**
 * This composable function provides a dialog that notifies users they may have unsaved changes and provides two options: to dismiss
 * the dialog or to discard the changes.
 *
 * @param onDismiss A callback to be executed when the dialog is dismissed without discarding changes.
 * @param onDiscard A callback to be executed when the user confirms to discard unsaved changes.
 * @param modifier Modifier to be applied to the dialog.
 */
@Composable
fun DiscardUnsavedChangesDialog(
    title: String,
    text: String,
    confirmBtnText: String,
    dismissBtnText: String,
    onDiscard: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    buttonTextColor: Color = LocalMeisterColors.current.primary,
) {
    // Back presses and taps outside the dialog call onDismiss, the same callback as the dismiss
    // button, so changes are only discarded through the confirm button.
    AlertDialog(
        containerColor = LocalMeisterColors.current.surface,
        title = { Text(text = title) },
        text = { Text(text = text) },
        confirmButton = { ConfirmButton(confirmBtnText, buttonTextColor, onDiscard) },
        dismissButton = { DismissButton(dismissBtnText, buttonTextColor, onDismiss) },
        onDismissRequest = onDismiss,
        modifier = modifier,
    )
}

/**
 * The confirm slot carries the destructive action: a click calls onDiscard.
 */
@Composable
private fun ConfirmButton(
    text: String,
    buttonTextColor: Color,
    onDiscard: () -> Unit,
) {
    // Both buttons take the same buttonTextColor, so discard is not set apart by colour.
    TextButton(
        colors = ButtonDefaults.textButtonColors(contentColor = buttonTextColor),
        onClick = onDiscard,
    ) {
        Text(text = text)
    }
}

@Composable
private fun DismissButton(
    dismissBtnText: String,
    buttonTextColor: Color,
    onDismiss: () -> Unit,
) {
    TextButton(
        colors = ButtonDefaults.textButtonColors(contentColor = buttonTextColor),
        onClick = onDismiss,
    ) {
        Text(text = dismissBtnText)
    }
}
