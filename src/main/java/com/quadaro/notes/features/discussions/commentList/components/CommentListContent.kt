/*
 * Shows the loaded discussion screen: an optional discard-changes dialog, a status bar for
 * existing discussions, the comment list or an empty placeholder, and a comment field unless the
 * discussion is view-only. User actions go out as intents through onIntent, and the screen content
 * comes from state. Locally it keeps only the list scroll state and a focus requester. While
 * refreshing it also emits a full-size spinner after the column, and each new comments list
 * scrolls the list to its last item.
 */
package com.quadaro.notes.features.discussions.commentList.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.quadaro.notes.features.discussions.viewmodel.DiscussionsViewModel
import com.quadaro.notes.ui.components.CircularLoading
import com.quadaro.notes.ui.theme.MeisterTheme
import com.quadaro.sharedUi.components.dialog.DiscardUnsavedChangesDialog
import com.quadaro.sharedUi.unit.LocalSpacing
import resources.Strings

@Composable
internal fun CommentListContent(
    state: DiscussionsViewModel.State.Loaded,
    onIntent: (DiscussionsViewModel.Intent) -> Unit,
    modifier: Modifier = Modifier,
) {
    val spacing = LocalSpacing.current
    // Remembered across recompositions so the scroll effect at the end can move the same list that
    // the LazyColumn shows.
    val commentListState = rememberLazyListState()

    // region FOCUS MANAGEMENT
    val focusRequester = remember { FocusRequester() }
    // endregion

    // region MODALS
    val modal = state.modal
    // Reading state.modal into a local val lets the smart cast expose previous. Confirming sends
    // the intent stored in modal.previous, and dismissing only closes the warning.
    if (modal is DiscussionsViewModel.State.Loaded.Modal.DiscardChanges) {
        DiscardUnsavedChangesDialog(
            title = stringResource(id = Strings.discardChangesTitle),
            text = stringResource(id = Strings.discardChangesMessage),
            confirmBtnText = stringResource(id = Strings.discardChangesConfirm).uppercase(),
            dismissBtnText = stringResource(id = Strings.discardChangesDismiss).uppercase(),
            onDiscard = {
                onIntent(modal.previous)
            },
            onDismiss = {
                onIntent(DiscussionsViewModel.Intent.CloseDiscardChangesWarning)
            },
        )
    }
    // endregion

    // region LAYOUT
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = Color.White),
        verticalArrangement = Arrangement.Top,
    ) {

        // Discussion Status
        if (!state.discussion.isNewDiscussion) {
            // Shown only for discussions that already exist. The index and count come from state,
            // and a move request passes the bar's value straight into MoveDiscussion.
            DiscussionStatusBar(
                isResolved = state.discussion.isResolved,
                isViewOnly = state.discussion.isViewOnly,
                discussionsCount = state.discussions.size,
                currentDiscussionIndex = state.index,
                onResolved = { onIntent(DiscussionsViewModel.Intent.ResolveDiscussion) },
                onMoveDiscussion = { onIntent(DiscussionsViewModel.Intent.MoveDiscussion(it)) },
            )
        }

        // lazy comments
        if (state.comments.isEmpty() && !state.isRefreshing) {
            // The placeholder needs both no comments and no refresh, so an empty list that is
            // still refreshing shows an empty LazyColumn and the spinner instead.
            EmptyCommentListScreen(modifier = Modifier.weight(1f))
        } else {
            // Both branches use weight(1f), so the list or placeholder fills the leftover height
            // and the text field stays below it.
            LazyColumn(
                modifier = Modifier.weight(1f),
                state = commentListState,
            ) {
                items(state.comments) { comment ->
                    CommentItem(comment)
                }
            }
        }

        // text field
        if (!state.discussion.isViewOnly) {
            if (state.isInputFocused) {
                // Keyed on Unit, so focus is requested once per time isInputFocused turns true.
                // It runs after composition, so the focusRequester modifier below is already
                // attached.
                LaunchedEffect(Unit) {
                    focusRequester.requestFocus()
                }
            }
            // New discussions ask for a first comment, and existing ones ask for a reply.
            val placeholderId = if (state.discussion.isNewDiscussion) Strings.newCommentPlaceholder else Strings.replyPlaceholder
            // The field is controlled, so each edit goes out as OnUserInputChanged and the field
            // shows whatever state.newComment comes back as.
            AddCommentTextField(
                text = state.newComment,
                onTextChange = {
                    onIntent(DiscussionsViewModel.Intent.OnUserInputChanged(it))
                },
                onSend = {
                    onIntent(DiscussionsViewModel.Intent.SendComment)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(spacing.default)
                    .focusRequester(focusRequester),
                placeholderText = placeholderId,
            )
        }
    }

    // It is emitted after the Column in the caller's layout, so where it appears relative to the
    // content depends on that parent.
    if (state.isRefreshing) {
        CircularLoading(
            modifier = Modifier.fillMaxSize(),
            color = MeisterTheme.colors.primary,
        )
    }
    // endregion

    // region SCROLL MANAGEMENT
    LaunchedEffect(state.comments) {
        // The effect restarts whenever a comments list that is not equal to the last one arrives.
        // The guard skips the empty case, where lastIndex would be -1.
        if (state.comments.isEmpty()) {
            return@LaunchedEffect
        }
        // With 5 comments, lastIndex is 4, so the list jumps without animation to the fifth item.
        commentListState.scrollToItem(state.comments.lastIndex.coerceAtLeast(0))
    }
    // endregion
}
