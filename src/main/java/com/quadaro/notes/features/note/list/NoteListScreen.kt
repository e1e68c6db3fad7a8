/*
 * Shows the note list by rendering whichever state the view model currently exposes: loading, one
 * of two error screens, or the grouped notes. User input goes back to the view model only as
 * dispatched intents. One-off effects are routed to navigation or to the caller's callbacks. Every
 * state is drawn inside one pull-to-refresh container. For the groups state, NoteList builds the
 * lazy list, or an empty message when there are no groups, and WelcomeDialog appears on top when
 * the state carries a dialog.
 */
package com.quadaro.notes.features.note.list

import actions.ToolbarAction
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.note.visual.NoteGroupVisual
import app.note.visual.NoteVisual
import com.quadaro.notes.R
import com.quadaro.notes.features.note.list.components.ExpandableNoteGroupItem
import com.quadaro.notes.features.note.list.viewmodel.NoteListViewModel
import com.quadaro.notes.ui.components.CircularLoading
import com.quadaro.notes.ui.components.ErrorScreen
import com.quadaro.notes.ui.components.FilterTextField
import com.quadaro.notes.ui.components.OfflineScreen
import com.quadaro.notes.ui.components.EmptyContentList
import com.quadaro.notes.ui.components.nagger.UpgradeNagger
import com.quadaro.notes.ui.theme.MeisterTheme
import com.quadaro.notes.util.extensions.rememberNavigationHelper
import com.quadaro.sharedUi.components.dialog.ClosableDialogWithImage
import com.quadaro.sharedUi.theme.LocalMeisterColors
import com.quadaro.sharedUi.theme.LocalTypography
import kotlinx.coroutines.flow.onEach

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NoteListScreen(
    viewModel: NoteListViewModel,
    onNoteClick: (String) -> Unit,
    onCreateNote: (String) -> Unit,
    onUpgradeClicked: () -> Unit,
) {
    // Collected with lifecycle awareness, so each new state emitted while the screen is active
    // recomposes the branch chosen below.
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    // Links the Column's nested scrolling to the surrounding View-based hierarchy.
    val nestedScrollState = rememberNestedScrollInteropConnection()
    val meisterColors = LocalMeisterColors.current
    val context = LocalContext.current
    // The helper is used with safe calls, so when it is null the URL and share effects are
    // dropped; OpenPage does not need it because it goes to onCreateNote with the effect's token.
    val navigationHelper = rememberNavigationHelper()
    // One-off effects are handled while the screen's lifecycle is active
    viewModel.effects.onEach { effect ->
        when (effect) {
            is NoteListViewModel.NoteListEffect.OpenNoteArticle -> navigationHelper?.openUrl(effect.url)
            is NoteListViewModel.NoteListEffect.ShareNoteLink -> navigationHelper?.shareLink(effect.link)
            is NoteListViewModel.NoteListEffect.OpenPage -> onCreateNote.invoke(effect.token)
        }
    }.collectAsStateWithLifecycle(null)
    // Wraps every state, so pull-to-refresh works even on error screens; the indicator follows
    // isRefreshing, and a pull dispatches Fetch with isRefresh set to true.
    PullToRefreshBox(
        isRefreshing = uiState.isRefreshing,
        onRefresh = { viewModel.dispatch(NoteListViewModel.NoteListIntent.Fetch(isRefresh = true)) },
        modifier = Modifier.fillMaxSize(),
    ) {
        when (val currentState = uiState) {
            NoteListViewModel.NoteListState.Loading -> {
                // While a refresh is in progress the pull indicator is already visible, so the
                // centered spinner is skipped to avoid showing two loaders.
                if (!currentState.isRefreshing) {
                    CircularLoading(Modifier.align(Alignment.Center))
                }
            }
            is NoteListViewModel.NoteListState.NoteListErrorState -> {
                // Both error variants offer the same recovery, a Retry intent; they differ only in
                // which screen is shown.
                when (currentState) {
                    is NoteListViewModel.NoteListState.NoteListErrorState.Generic ->
                        ErrorScreen(
                            modifier = Modifier.background(meisterColors.background),
                            onAction = { viewModel.dispatch(NoteListViewModel.NoteListIntent.Retry) },
                        )

                    NoteListViewModel.NoteListState.NoteListErrorState.Offline ->
                        OfflineScreen(false, onAction = { viewModel.dispatch(NoteListViewModel.NoteListIntent.Retry) })
                }
            }
            is NoteListViewModel.NoteListState.NoteGroups -> {
                // safeDrawingPadding keeps the nagger, filter and list clear of system bars and
                // cutouts.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .safeDrawingPadding()
                        .nestedScroll(nestedScrollState),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The upgrade banner sits above the filter and pushes it down when shown.
                    if (currentState.showNagger) {
                        UpgradeNagger(
                            title = stringResource(R.string.upgrade_nagger_title),
                            message = stringResource(R.string.upgrade_nagger_subtitle),
                            iconRes = R.drawable.ic_upgrade,
                            buttonText = stringResource(R.string.upgrade_nagger_button).uppercase(),
                            onButtonClick = onUpgradeClicked,
                            modifier = Modifier.padding(MeisterTheme.spacing.default),
                        )
                    }

                    // Gated by the state's hasContent flag rather than by groups being non-empty,
                    // so the field can stay visible while the current filtered groups list is
                    // empty.
                    if (currentState.hasContent) {
                        FilterTextField(
                            placeholderResId = R.string.notes_filter_label,
                            filterQuery = currentState.filterQuery,
                            onFilterTextChanged = { viewModel.dispatch(NoteListViewModel.NoteListIntent.FilterGroups(it)) },
                            onStartEditing = { viewModel.dispatch(NoteListViewModel.NoteListIntent.StartFiltering) },
                        )
                    }

                    // Collapse toggles reach the view model through dispatch directly, while menu
                    // actions are wrapped into OnContextMenuAction together with the note they
                    // came from.
                    NoteList(
                        groups = currentState.groups,
                        isMobileNoteEditingEnabled = currentState.isMobileNoteEditingEnabled,
                        onNoteClick = onNoteClick,
                        onIntent = viewModel::dispatch,
                        onItemMenuAction = { note, action ->
                            viewModel.dispatch(NoteListViewModel.NoteListIntent.OnContextMenuAction(note, action))
                        },
                        additionalContent = {
                            item {
                                // Add more space at the end of the list for the container bottom sheet
                                Spacer(Modifier.height(128.dp))
                            }
                        },
                    )
                }
                // Drawn only from the groups state, so the welcome dialog can never appear over
                // the loading or error screens.
                WelcomeDialog(
                    dialog = currentState.dialog,
                    onClose = { viewModel.dispatch(NoteListViewModel.NoteListIntent.CloseWelcomeDialog) },
                    onOpenArticle = { viewModel.dispatch(NoteListViewModel.NoteListIntent.OnOpenNoteArticle) },
                )
            }
            else -> Unit
        }
    }
}

/**
 * Both the secondary button and dismissing the dialog map to onClose, so every way of closing it
 * dispatches CloseWelcomeDialog.
 */
@Composable
private fun WelcomeDialog(
    dialog: NoteListViewModel.NoteListState.NoteGroups.NoteListDialog?,
    onClose: () -> Unit,
    onOpenArticle: () -> Unit
) {
    // A null dialog means nothing to show, so the composable emits nothing.
    if (dialog == null) return

    ClosableDialogWithImage(
        imageRes = R.drawable.ic_welcome,
        title = stringResource(R.string.welcome_title),
        text = stringResource(R.string.welcome_message),
        buttonText = stringResource(R.string.welcome_open_article),
        onAction = onOpenArticle,
        onDismiss = onClose,
        secondaryTextButton = stringResource(R.string.welcome_close),
        onSecondaryAction = onClose,
    )
}

/**
 * Lays out the groups as a lazy list, or shows an empty message; the caller's additionalContent is
 * added only in the non-empty case.
 */
@Composable
private fun NoteList(
    groups: List<NoteGroupVisual>,
    isMobileNoteEditingEnabled: Boolean,
    onNoteClick: (String) -> Unit,
    onIntent: (NoteListViewModel.NoteListIntent) -> Unit,
    onItemMenuAction: (NoteVisual, ToolbarAction) -> Unit,
    modifier: Modifier = Modifier,
    additionalContent: LazyListScope.() -> Unit = { },
) {
    // The early return skips the LazyColumn, so additionalContent, including the 128 dp trailing
    // spacer, is not added when there are no groups.
    if (groups.isEmpty()) {
        Spacer(Modifier.height(84.dp))
        // The subtitle depends on isMobileNoteEditingEnabled, so the empty message can differ
        // depending on whether note editing on mobile is enabled.
        EmptyContentList(
            iconRes = R.drawable.ic_notes_empty,
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(R.string.notes_empty_title),
            message = stringResource(
                if (isMobileNoteEditingEnabled) R.string.notes_empty_subtitle_mobile
                else R.string.notes_empty_subtitle
            ),
            messageStyle = LocalTypography.current.bodyMedium,
        )
        return
    }
    // Adds default spacing between the header controls and the first group; this only happens when
    // groups exist.
    Spacer(Modifier.height(MeisterTheme.spacing.default))

    // Only horizontal padding is applied; the vertical padding is zero, so any bottom space comes
    // from additionalContent.
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(
            horizontal = MeisterTheme.spacing.default,
            vertical = 0.dp,
        ),
    ) {
        // ExpandableNoteGroupItem is invoked inside the LazyListScope, so each group adds its own
        // lazy items in list order; its click callback passes the group back to be toggled.
        groups.forEach { group ->
            ExpandableNoteGroupItem(
                noteGroup = group,
                onNoteGroupClicked = { group -> onIntent(NoteListViewModel.NoteListIntent.ToggleCollapse(group)) },
                onNoteClicked = onNoteClick,
                onItemMenuAction = onItemMenuAction,
            )
        }
        // Invoked after the loop, so the extra content always comes after the last group.
        additionalContent()
    }
}
