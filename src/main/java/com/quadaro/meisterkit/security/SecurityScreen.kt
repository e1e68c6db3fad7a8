/*
 * The app theme wraps a scaffold that puts a back-arrow top bar above a column of three text rows
 * separated by dividers. Each row gets its own callback, and SecurityRow is the single row layout
 * all three share. The screen keeps no state of its own, and what a tap leads to is left wholly to
 * the callers.
 */
package com.quadaro.meisterkit.security

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quadaro.meisterkit.AppTheme
import com.quadaro.meisterkit.ColorResources
import com.quadaro.meisterkit.StringResources
import com.quadaro.meisterkit.ui.components.SmallTopBarWithBackButton

/**
 * The account's security settings: the terms, the privacy policy and the account deletion, one row
 * each; each row calls its callback.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SecurityScreen(
    onTermsAndConditionsPressed: () -> Unit,
    onPrivacyAndPolicyPressed: () -> Unit,
    onDeleteAccountPressed: () -> Unit,
    onBackPressed: () -> Unit,
) {
    AppTheme {
        // The scaffold reports the top bar's space as innerPadding, and the column applies it so
        // the first row is not drawn under the bar.
        Scaffold(
            topBar = {
                SmallTopBarWithBackButton(
                    title = stringResource(StringResources.securityTitle),
                    onBackClick = onBackPressed,
                )
            },
            containerColor = colorResource(ColorResources.background),
        ) { innerPadding ->
            Column(modifier = Modifier.padding(innerPadding)) {
                SecurityRow(stringResource(StringResources.terms_and_conditions), onTermsAndConditionsPressed)
                HorizontalDivider()
                SecurityRow(stringResource(StringResources.privacy_policy), onPrivacyAndPolicyPressed)
                HorizontalDivider()
                // The deletion row only calls its callback, so any confirmation step belongs to
                // the caller.
                SecurityRow(stringResource(StringResources.deleteAccountTitle), onDeleteAccountPressed)
            }
        }
    }
}

@Composable
private fun SecurityRow(text: String, onClick: () -> Unit) {
    // clickable comes before padding in the chain, so the whole full-width row, its 16 dp padding
    // included, is the tap target and not just the text.
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(16.dp),
    )
}
