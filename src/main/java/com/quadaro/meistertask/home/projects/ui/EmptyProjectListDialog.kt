/*
 * Shows an alert dialog telling the user there are no projects, with one confirm button that opens
 * the add-project flow.
 */
package com.quadaro.meistertask.home.projects.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.quadaro.meistertask.R
import com.quadaro.meistertask.home.HomeStrings
import com.quadaro.meistertask.home.root.LocalAppNavigator

@Composable
internal fun EmptyProjectListDialog(
    onDismiss: () -> Unit,
) {
    // Access the LocalAppNavigator to perform navigation actions.
    val navigator = LocalAppNavigator.current
    // The context is read during composition because the click lambda runs outside composable
    // scope and cannot read composition locals itself.
    val context = LocalContext.current
    // The dialog has no dismiss button, so tapping outside or pressing back only calls onDismiss.
    // The confirm click starts navigation first and then dismisses, so the dialog closes in both
    // cases.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    navigator.openAddProject(context)
                    onDismiss()
                },
            ) {
                // The button label comes from HomeStrings, while the title and body use string
                // resources from R directly.
                Text(stringResource(id = HomeStrings.emptyProjectListButton))
            }
        },
        title = { Text(stringResource(R.string.no_projects)) },
        text = {
            Text(
                stringResource(R.string.no_projects_message_body),
                modifier = Modifier.fillMaxWidth(),
            )
        },
    )
}
