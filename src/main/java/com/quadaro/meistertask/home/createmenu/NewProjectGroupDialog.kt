/*
 * Shows a dialog that asks for a new project group name and hands the typed text to the caller
 * when the user confirms.
 */
package com.quadaro.meistertask.home.createmenu

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.quadaro.meistertask.R

/**
 * Confirming calls onConfirm and then onDismiss, in that order. The text is passed untrimmed, so
 * an entry of "  Team " arrives exactly as typed.
 */
@Composable
fun NewProjectGroupDialog(onConfirm: (String) -> Unit, onDismiss: () -> Unit) {

    // The text starts empty and survives recomposition. Because an empty or whitespace-only value
    // is blank, the confirm button stays disabled until a non-space character is typed.
    var textFieldValue by remember { mutableStateOf("") }

    // Tapping outside the dialog or pressing back calls only onDismiss, never onConfirm.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Button(
                onClick = {
                    onConfirm(textFieldValue)
                    onDismiss()
                },
                enabled = textFieldValue.isNotBlank(),
                content = { Text(stringResource(id = R.string.confirm_new_projectgroup_yes)) }
            )
        },
        dismissButton = {
            Button(
                onClick = onDismiss,
                content = { Text(stringResource(id = R.string.confirm_new_projectgroup_cancel)) }
            )
        },
        title = { Text(stringResource(id = R.string.confirm_new_projectgroup_title)) },
        text = {
            OutlinedTextField(
                value = textFieldValue,
                onValueChange = { textFieldValue = it },
                label = { Text(stringResource(id = R.string.enter_new_projectgroup_name)) },
                singleLine = true,
            )
        }
    )
}
