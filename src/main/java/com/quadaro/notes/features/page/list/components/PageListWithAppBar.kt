/*
 * Shows the pages of one note, picked by token, inside a scaffold with a collapsing top bar and
 * pull-to-refresh. The view model's state is collected with lifecycle awareness and feeds both the
 * bar title and the body, which is a spinner, an error screen or the filterable list. One-shot
 * effects from the same view model are collected beside it to share a link or open a page. User
 * actions go back as intents through dispatch, so this composable keeps no list state of its own.
 */
package com.quadaro.notes.features.page.list.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quadaro.notes.di.viewmodel.pageListViewModel
import com.quadaro.notes.features.page.list.viewmodel.PageListViewModel
import com.quadaro.notes.ui.components.CircularLoading
import com.quadaro.notes.ui.components.ErrorScreen
import com.quadaro.notes.ui.components.FilterTextField
import com.quadaro.notes.ui.components.OfflineScreen
import com.quadaro.notes.ui.components.ScrollableTopAppBar
import com.quadaro.notes.ui.theme.MeisterTheme
import com.quadaro.notes.util.extensions.rememberNavigationHelper
import com.quadaro.sharedUi.theme.LocalMeisterColors
import kotlinx.coroutines.flow.onEach
import resources.R

@Composable
private fun GenericErrorScreen(onAction: () -> Unit) {
    // Uses the theme's onSurface colour for the text and passes the retry callback through
    // unchanged.
    ErrorScreen(textColor = LocalMeisterColors.current.onSurface, onAction = onAction)
}

/**
 * The default view model is built from the token, so callers usually pass only the token and the
 * two navigation callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PageListWithAppBar(
    token: String,
    onPageClicked: (String) -> Unit,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: PageListViewModel = pageListViewModel(params = token)
) {
    // With enter-always, the bar hides while content scrolls down and comes back on any upward
    // scroll; it only reacts because the Scaffold modifier attaches this behaviour's
    // nestedScrollConnection.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState())

    // This single state value drives the top bar title, the refresh indicator and which body
    // branch is drawn.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val navigationHelper = rememberNavigationHelper()

    // Effects are handled only while the lifecycle is at least started
    viewModel.effects()
        .onEach { effect ->
            when (effect) {
                is PageListViewModel.PageListEffect.ShareNoteLink -> {
                    // The helper is nullable, so when it is null the link is simply not shared.
                    navigationHelper?.shareLink(link = effect.link)
                }

                is PageListViewModel.PageListEffect.OpenPage ->
                    onPageClicked(effect.token)
            }
        }
        .collectAsStateWithLifecycle(initialValue = null)

    // The same surface colour is used for the container and for both bar states, so the bar does
    // not change colour as it collapses.
    Scaffold(
        modifier = modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            TopBar(
                state = state,
                scrollBehavior = scrollBehavior,
                onBackPressed = onBackPressed
            )
        },
        containerColor = MeisterTheme.colors.surface
    ) { innerPadding ->
        PullToRefreshBox(
            isRefreshing = state.isRefreshing,
            onRefresh = { viewModel.dispatch(PageListViewModel.PageListIntent.Fetch(isRefresh = true)) },
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
        ) {
            // Rebinding the delegated state to a local value lets the branches below smart-cast it
            // to each subtype.
            when (val state = state) {
                PageListViewModel.PageListState.Loading -> {
                    // The spinner is skipped during a refresh so that only the pull-to-refresh
                    // indicator is visible.
                    if (!state.isRefreshing) {
                        CircularLoading(modifier = Modifier.align(Alignment.Center))
                    }
                }

                is PageListViewModel.PageListState.ErrorState -> {
                    // Both error kinds dispatch the same Retry intent and differ only in the
                    // screen shown.
                    when (state) {
                        is PageListViewModel.PageListState.ErrorState.Generic ->
                            GenericErrorScreen(onAction = { viewModel.dispatch(PageListViewModel.PageListIntent.Retry) })
                        is PageListViewModel.PageListState.ErrorState.Offline ->
                            OfflineScreen(
                                false,
                                onAction = {
                                    viewModel.dispatch(
                                        PageListViewModel.PageListIntent.Retry
                                    )
                                }
                            )
                    }
                }

                is PageListViewModel.PageListState.Listing -> {
                    // The filter field stays above the list, and the spacer sets the gap between
                    // them from the theme's medium spacing.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The shown query comes back from state, so each keystroke dispatches the
                        // full new text and the field only updates once the view model emits it.
                        FilterTextField(
                            placeholderResId = R.string.filter_pages_hint,
                            filterQuery = state.filterQuery,
                            onFilterTextChanged = { newFilterQuery -> viewModel.dispatch(PageListViewModel.PageListIntent.FilterPages(newFilterQuery)) },
                            onStartEditing = { viewModel.dispatch(PageListViewModel.PageListIntent.StartFiltering) }
                        )

                        Spacer(modifier = Modifier.height(MeisterTheme.spacing.medium))

                        // Taps on pages call onPageClicked directly, while collapse toggles and
                        // context-menu actions go through the view model as intents.
                        PageList(
                            noteVisual = state.note,
                            onPageClicked = onPageClicked,
                            onToggleCollapse = { note -> viewModel.dispatch(PageListViewModel.PageListIntent.ToggleCollapse(note)) },
                            onItemMenuAction = { note, action -> viewModel.dispatch(PageListViewModel.PageListIntent.OnContextMenuAction(note, action)) })
                    }
                }
            }
        }
    }
}

@Composable
@OptIn(ExperimentalMaterial3Api::class)
private fun TopBar(
    state: PageListViewModel.PageListState,
    scrollBehavior: TopAppBarScrollBehavior,
    onBackPressed: () -> Unit,
) {
    // The title is the note name only in the Listing state; while loading or in error it is an
    // empty string.
    ScrollableTopAppBar(
        title = (state as? PageListViewModel.PageListState.Listing)?.note?.name
            ?: "",
        scrollBehavior = scrollBehavior,
        onBackPressed = onBackPressed,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MeisterTheme.colors.surface,
            scrolledContainerColor = MeisterTheme.colors.surface,
            navigationIconContentColor = MeisterTheme.colors.onSurface,
            titleContentColor = MeisterTheme.colors.onSurface
        ),
    )
}
