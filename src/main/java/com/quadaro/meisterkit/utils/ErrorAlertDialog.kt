/*
 * This is a thin wrapper around Material 3's AlertDialog with a message body and one confirm
 * button. It keeps no shown flag, so the caller hides it by no longer composing it once
 * onDismissed runs.
 */
package com.quadaro.meisterkit.utils

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quadaro.meisterkit.StringResources

/**
 * Shows [errorMessage] with an OK button; OK and a dismiss both call [onDismissed].
 */
@Composable
fun ErrorAlertDialog(
    errorMessage: String,
    onDismissed: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismissed,
        confirmButton = {
            TextButton(onClick = onDismissed) {
                Text(text = stringResource(StringResources.ok))
            }
        },
        text = { Text(text = errorMessage) },
    )
}
