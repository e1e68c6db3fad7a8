/*
 * Draws a Material 3 top app bar. Its title slot holds an optional drawer menu button, followed by
 * a one-line subtitle stacked above a one-line title. An optional back arrow fills the navigation
 * slot, and content supplied by the caller goes on the trailing side. The caller owns all state:
 * clicks pass straight to onToggleDrawer and onBackPressed, and hasDrawer, showBackButton and
 * subtitle decide what is shown.
 */
package com.quadaro.notes.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import com.quadaro.notes.ui.theme.MeisterTheme

/**
 * The opt-in is needed because TopAppBar is marked experimental in Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopAppbarWithToggleDrawerMenu(
    title: String,
    onBackPressed: () -> Unit,
    onToggleDrawer: () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    showBackButton: Boolean = true,
    hasDrawer: Boolean = true,
    colors: TopAppBarColors = TopAppBarDefaults.topAppBarColors(),
    actionContent: @Composable () -> Unit = {}
) {
    TopAppBar(
        title = {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The menu button sits inside the title slot, not the navigation slot. With both
                // buttons shown, the order is back arrow, then menu, then text.
                if (hasDrawer) {
                    IconButton(onClick = onToggleDrawer) {
                        Icon(
                            Icons.Default.Menu,
                            contentDescription = "Toggle side Panel",
                            tint = MeisterTheme.colors.textPrimary
                        )
                    }
                }
                Column {
                    // A null, empty or whitespace-only subtitle is skipped. The isNullOrBlank
                    // contract smart-casts subtitle to a non-null String for the Text below.
                    if (!subtitle.isNullOrBlank()) {
                        Text(
                            text = subtitle,
                            color = MeisterTheme.colors.textSecondary,
                            style = MeisterTheme.typography.bodyMedium,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false,
                            maxLines = 1
                        )
                    }
                    // No colour or style is set here, so the title takes the bar's title colour.
                    // With no wrapping and one line, a long title ends in an ellipsis instead of
                    // making the bar taller.
                    Text(
                        text = title,
                        modifier = Modifier.testTag("TopBarTitle"),
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1
                    )
                }
            }
        },
        modifier = modifier.testTag("EditorToolbar"),
        navigationIcon = {
            if (showBackButton) {
                // When showBackButton is false, the navigation slot stays empty.
                IconButton(onClick = onBackPressed) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                        contentDescription = "Back",
                        tint = MeisterTheme.colors.textPrimary
                    )
                }
            }
        },
        actions = {
            actionContent()
        },
        colors = colors
    )
}
