/*
 * Builds the comment list screen for a discussion: a Scaffold with a top app bar above a
 * CommentListContent body. The bar's title follows isResolved, and its two icon buttons send
 * Intent.Close through onIntent. The body gets the loaded state and the same onIntent, so every
 * user action from this screen reaches the view model as an intent and nothing here holds state.
 */
package com.quadaro.notes.features.discussions.commentList.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.quadaro.notes.features.discussions.viewmodel.DiscussionsViewModel
import com.quadaro.notes.ui.theme.MeisterTheme
import com.quadaro.sharedUi.R as SharedR
import com.quadaro.sharedUi.theme.LocalTypography
import resources.Strings
import kotlin.Unit

/**
 * Only accepts the Loaded state, so callers must branch on loading or error states before calling
 * this. The caller's modifier is extended with full width and a white background.
 */
@Composable
fun CommentListWithToolbar(
    isResolved: Boolean,
    state: DiscussionsViewModel.State.Loaded,
    onIntent: (DiscussionsViewModel.Intent) -> Unit,
    modifier: Modifier = Modifier
) {
    // The Scaffold's paddingValues include the top bar's height, and the body applies them after
    // fillMaxSize. Without that padding the first comments would draw underneath the bar.
    Scaffold(
        modifier = modifier.fillMaxWidth().background(Color.White),
        topBar = {
            TopBar(isResolved, onIntent)
        },
        content = { paddingValues ->
            CommentListContent(
                state,
                onIntent,
                Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
            )
        }
    )
}

/**
 * The title is limited to one line with an ellipsis, so a long resolved or unresolved title never
 * pushes the action icon out of the bar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TopBar(
    isResolved: Boolean,
    onIntent: (DiscussionsViewModel.Intent) -> Unit
) {
    // Both buttons send Close and differ only in the flag: the close icon sends false and the
    // download icon sends true. Keep that pairing if the buttons are moved or swapped.
    TopAppBar(
        title = {
            Text(
                text = stringResource(if (isResolved) Strings.discussionsResolvedTitle else Strings.discussionsTitle),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = LocalTypography.current.headlineSmall
            )
        },
        navigationIcon = {
            IconButton(onClick = {
                onIntent(DiscussionsViewModel.Intent.Close(false))
            }) {
                // The close icon comes from the shared UI module's resources through the SharedR
                // alias, not from this module's own drawables.
                Image(
                    painter = painterResource(SharedR.drawable.ic_x),
                    contentDescription = null
                )
            }
        },
        actions = {
            IconButton(onClick = {
                onIntent(DiscussionsViewModel.Intent.Close(true))
            }) {
                // Placed in the actions slot, so it sits at the bar's trailing end, opposite the
                // close icon.
                Image(
                    painter = painterResource(SharedR.drawable.ic_download_icon),
                    contentDescription = null
                )
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MeisterTheme.colors.surface
        )
    )
}
