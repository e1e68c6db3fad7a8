/*
 * Renders the discussions screen by collecting the view model's state and picking one composable
 * per state. It shows a discussion list while resolvable, a comment list once a discussion is
 * loaded, and a spinner while loading. Error and offline screens send Intent.Retry from their
 * action. One-off effects show an error toast or call onClose, and all user input goes back to the
 * same model through onIntent.
 */
package com.quadaro.notes.features.discussions.discussionList

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quadaro.notes.di.viewmodel.discussionListViewModel
import com.quadaro.notes.features.discussions.commentList.components.CommentListContent
import com.quadaro.notes.features.discussions.commentList.components.CommentListWithToolbar
import com.quadaro.notes.features.discussions.discussionList.components.DiscussionListContent
import com.quadaro.notes.features.discussions.viewmodel.DiscussionsViewModel
import com.quadaro.notes.features.discussions.viewmodel.DiscussionsViewModel.Effect
import com.quadaro.notes.features.discussions.viewmodel.DiscussionsViewModel.Intent
import com.quadaro.notes.features.discussions.viewmodel.DiscussionsViewModel.Params
import com.quadaro.notes.features.discussions.viewmodel.DiscussionsViewModel.State.ResolvableState
import com.quadaro.notes.features.discussions.viewmodel.DiscussionsViewModel.State.ErrorState
import com.quadaro.notes.features.discussions.viewmodel.DiscussionsViewModel.State.Loading
import com.quadaro.notes.features.discussions.viewmodel.DiscussionsViewModel.State.Loaded
import com.quadaro.notes.ui.components.CircularLoading
import com.quadaro.notes.ui.components.ErrorScreen
import com.quadaro.notes.ui.components.OfflineScreen
import com.quadaro.notes.ui.theme.MeisterTheme
import ui.extensions.showToast
import kotlinx.coroutines.flow.onEach
import resources.Strings

/**
 * Callers may pass any DiscussionsViewModel; otherwise one is obtained from
 * discussionListViewModel for the given params.
 */
@Composable
fun DiscussionsBottomSheetScreen(
    params: Params,
    onClose: () -> Unit,
    model: DiscussionsViewModel = discussionListViewModel(params)
) {
    // Read here because the effect handler below runs outside composable scope and cannot read
    // LocalContext itself.
    val context = LocalContext.current
    // Collection pauses while the lifecycle is below started, keeping the last value, and each new
    // state triggers recomposition.
    val state by model.state.collectAsStateWithLifecycle()
    // One-off effects are handled while the lifecycle is at least started
    model.effects.onEach { effect ->
        when (effect) {
            is Effect.ShowGenericError -> context.showToast(Strings.error_message)
            is Effect.Close -> onClose()
        }
    }.collectAsStateWithLifecycle(initialValue = null)

    // Binding the delegated state to uiState lets each branch smart-cast it, which reading the
    // delegated property directly would not allow.
    when (val uiState = state) {
        is ResolvableState -> DiscussionListContent(
            uiState = uiState,
            intentHandler = model::onIntent
        )

        is Loaded -> {
            // Only the toolbar variant gets the discussion's resolved flag, which picks its title.
            if (params.showToolbar) {
                // Chosen when params.showToolbar is true; that flag comes from Params and does not
                // change as the state changes.
                CommentListWithToolbar(
                    isResolved = uiState.discussion.isResolved,
                    state = uiState,
                    onIntent = model::onIntent
                )
            } else {
                CommentListContent(
                    state = uiState,
                    onIntent = model::onIntent
                )
            }
        }

        is Loading -> CircularLoading(
            modifier = Modifier.fillMaxSize(),
            color = MeisterTheme.colors.primary
        )

        is ErrorState.Generic ->
            ErrorScreen(
                onAction = { model.onIntent(Intent.Retry) }
            )

        is ErrorState.Offline ->
            OfflineScreen(
                isLightAppearance = true,
                onAction = { model.onIntent(Intent.Retry) }
            )
    }
}
