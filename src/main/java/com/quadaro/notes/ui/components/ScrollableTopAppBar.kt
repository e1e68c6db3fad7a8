/*
 * Wraps the Material 3 TopAppBar with a fixed back-arrow button and a one-line title, and passes
 * along the caller's modifier, colors and scroll behavior. How the bar collapses or changes color
 * while content scrolls depends entirely on the TopAppBarScrollBehavior it is given. That behavior
 * only reacts if its nested-scroll connection is also attached to the scrolling content.
 */
package com.quadaro.notes.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import resources.R

/**
 * A custom TopAppBar that includes a back button as its navigation icon and a testTag for Test Automation.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun ScrollableTopAppBar(
    title: String,
    scrollBehavior: TopAppBarScrollBehavior,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier,
    colors: TopAppBarColors = TopAppBarDefaults.topAppBarColors(),
) {
    // Long titles are cut to one line with an ellipsis, so they cannot make the bar taller. The
    // arrow icon is auto-mirrored, so it flips in right-to-left layouts. Its description comes
    // from a string resource so screen readers can announce it. Each tap calls onBackPressed
    // directly.
    TopAppBar(
        title = {
            Text(
                text = title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.testTag("TopBarTitle"),
            )
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(
                onClick = onBackPressed,
                content = {
                    Icon(
                        imageVector = Icons.AutoMirrored.Outlined.ArrowBack,
                        contentDescription = stringResource(R.string.accessibility_back_button),
                    )
                }
            )
        },
        colors = colors,
        scrollBehavior = scrollBehavior
    )

}
