/*
 * Shows a note's discussions split into an open tab and a resolved tab. The page counted as shown
 * comes from the state's isResolved flag. Swiping to the other page sends a swipe intent, which
 * the caller answers with a state for that tab. A page the state does not match, or a loading
 * state, shows a spinner. A content state lists its discussions, and any other state shows an
 * empty message.
 */
package com.quadaro.notes.features.discussions.discussionList.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.quadaro.notes.features.discussions.viewmodel.DiscussionsViewModel.Intent
import com.quadaro.notes.features.discussions.viewmodel.DiscussionsViewModel.State.ResolvableState
import com.quadaro.notes.ui.components.CircularLoading
import com.quadaro.notes.ui.components.EmptyContentList
import com.quadaro.sharedUi.components.tabs.SwipeableTabs
import com.quadaro.sharedUi.components.tabs.TabItem
import com.quadaro.sharedUi.unit.LocalSpacing
import resources.Drawables
import resources.Strings

/**
 * The discussions of a note in two tabs, open (page 0) and resolved (page 1). Changing the tab
 * sends [Intent.Swipe]; a tap on a discussion opens it.
 */
@Composable
fun DiscussionListContent(
    uiState: ResolvableState,
    intentHandler: (Intent) -> Unit,
    modifier: Modifier = Modifier,
) {
    val spacing = LocalSpacing.current
    // Page 1 is the resolved tab and page 0 the open tab, matching the tab order below.
    val shownPage = if (uiState.isResolved) 1 else 0
    // Changing the page only sends an intent here. The caller has to answer with a new state whose
    // isResolved matches the new page.
    SwipeableTabs(
        tabItems = listOf(
            TabItem(title = stringResource(Strings.discussionsOpenTab)),
            TabItem(title = stringResource(Strings.discussionsResolvedTab)),
        ),
        modifier = modifier.fillMaxSize(),
        initialPage = shownPage,
        onPageChanged = { page -> if (page != shownPage) intentHandler(Intent.Swipe(page == 1)) },
    ) { page ->
        // The state holds the discussions of one tab; the other page waits for its state.
        when {
            // This check comes first, so a loading state or a page mismatch shows the spinner
            // before the content or empty cases are tried.
            page != shownPage || uiState is ResolvableState.Loading -> CircularLoading(Modifier.fillMaxSize())
            uiState is ResolvableState.Content -> LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(spacing.default),
                verticalArrangement = Arrangement.spacedBy(spacing.small),
            ) {
                // Keying rows by token keeps each row tied to its discussion when the list changes
                // order.
                items(uiState.discussions, key = { it.token }) { discussion ->
                    DiscussionItem(discussion, onClick = { intentHandler(Intent.OpenDiscussion(it)) })
                }
            }
            else -> EmptyContentList(
                iconRes = Drawables.icDiscussions,
                modifier = Modifier.fillMaxSize(),
                message = stringResource(Strings.noDiscussions),
            )
        }
    }
}
