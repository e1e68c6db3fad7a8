/*
 * Renders the notifications feed from the view model's UI state and sends user actions back to it,
 * tracking filter and selection events as it goes. Scroll position drives two derived flags: one
 * collapses the header from 74 dp to zero, and the other, once debounced, asks the view model for
 * the next page. A popover state built on first composition anchors popovers on the unread switch
 * and the filter row. Snackbar events are collected for the life of the composition. When
 * isNewHome is true, the header and switch are left out and the filter row stretches to full
 * width.
 */
package com.quadaro.notifications.screen

import tracking.EventTracker
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quadaro.notifications.components.FilterButtonRowGroup
import com.quadaro.notifications.components.FilterOption
import com.quadaro.notifications.components.NotificationsEmptyStateView
import com.quadaro.notifications.components.NotificationsPopoverState
import com.quadaro.notifications.components.PopoverWrapper
import com.quadaro.notifications.components.SwipeToDismissState
import com.quadaro.notifications.tracking.NotificationEvent
import com.quadaro.notifications.viewmodel.NotificationFilter
import com.quadaro.notifications.viewmodel.NotificationsViewModel
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import model.NotificationComment
import model.NotificationVisual
import resources.R
import theme.MeisterTheme

/**
 * Shows the notifications feed with the filter and toggle popovers, pull-to-refresh and paging.
 */
@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class, FlowPreview::class)
@Suppress("LoopWithTooManyJumpStatements", "CyclomaticComplexMethod")
@Composable
fun NotificationsScreen(
    viewModel: NotificationsViewModel,
    onEnableNotifications: () -> Unit,
    onClick: (NotificationVisual) -> Unit,
    commentView: @Composable (NotificationComment) -> Unit,
    showSnackbar: (Int, Int, () -> Unit) -> Unit,
    isNewHome: Boolean,
    modifier: Modifier = Modifier
) {
    val coroutineScope = rememberCoroutineScope()
    val pullToRefreshState = rememberPullToRefreshState()
    // Scroll state for the filter row, used only outside the new home layout, where the row
    // scrolls sideways.
    val scrollState = rememberScrollState()
    val lazyListScrollState = rememberLazyListState()

    // This is false only when item 0 is first and its offset is 0. derivedStateOf limits
    // recomposition to flips of this flag instead of every scrolled pixel.
    val offsetHigherThanZero by remember(lazyListScrollState) {
        derivedStateOf {
            lazyListScrollState.firstVisibleItemScrollOffset != 0 || lazyListScrollState.firstVisibleItemIndex > 0
        }
    }

    // The lambdas below read uiState through this delegate, so each call sees the value current at
    // that moment, not the one from when they were remembered.
    val uiState by viewModel.uiState().collectAsStateWithLifecycle()

    // Collapses the header once the feed is scrolled
    val animatedHeight by animateDpAsState(
        if (offsetHigherThanZero) 0.dp else 74.dp,
        label = "animate"
    )

    // Pixel offset passed to the popovers; at density 2.0, 16 dp rounds to 32 px.
    val offsetYPx = with(LocalDensity.current) { 16.dp.roundToPx() }

    // Remembered with no keys, so it is built once from the first uiState.isPopoverEnabled and
    // offsetYPx, and later changes to either do not reach it.
    val popoversState = remember {
        NotificationsPopoverState(
            uiState.isPopoverEnabled,
            coroutineScope,
            offsetYPx,
            viewModel::setPopoversDismissed
        )
    }

    // The ComposeView argument is ignored; the callback only asks the popover state to show its
    // popovers once the switch content has composed.
    val onShowPopovers: (ComposeView) -> Unit = remember {
        { popoversState.showPopovers() }
    }

    // Updates the view model first, then tracks a filter event with the negation of the new switch
    // value and the filter currently held in uiState.
    val onCheckedChange: (Boolean) -> Unit = remember(viewModel) {
        { showOnlyUnread ->
            viewModel.setShowOnlyUnreadNotifications(showOnlyUnread)
            EventTracker.track(NotificationEvent.FilterEvent(!showOnlyUnread, uiState.filter))
        }
    }

    val onNotificationClick: (NotificationVisual) -> Unit = remember(onClick) {
        { notificationVisual ->
            EventTracker.track(
                NotificationEvent.Select(notificationVisual, NotificationEvent.Select.Source.Widget)
            )
            // The read request goes out before the caller's click handler runs.
            viewModel.markAsRead(notificationVisual.notification.id)
            onClick(notificationVisual)
        }
    }

    val onFilterSelected: (FilterOption) -> Unit = remember(viewModel) {
        { filterItem ->
            val filter = NotificationFilter.fromPosition(filterItem.value)
            // fromPosition turns the option's value into a filter, so option values are on the
            // same scale as uiState.filter.position, which is passed to the row below.
            viewModel.setFilter(filter)
            // The event carries the new filter taken from the option, not from uiState, together
            // with the negated unread flag.
            EventTracker.track(NotificationEvent.FilterEvent(!uiState.showOnlyUnread, filter))
        }
    }

    val onMarkAsRead: (SwipeToDismissState, NotificationVisual) -> Unit = remember(viewModel) {
        { swipeState, notification ->
            viewModel.markAsRead(notification.notification.id)
            // The read state changes at once; the swipe animation in markAsReadSwipe runs
            // afterwards in the composition's scope, so it is cancelled if the screen leaves
            // composition.
            coroutineScope.launch {
                markAsReadSwipe(swipeState)
            }
        }
    }

    // Load more when near end
    val shouldLoadMore = remember {
        derivedStateOf {
            val layoutInfo = lazyListScrollState.layoutInfo
            val totalItemsCount = layoutInfo.totalItemsCount
            // An empty viewport falls back to index 0.
            val lastVisibleItemIndex = (layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0)
            // For example, with 20 items, the flag can turn true once index 18 or 19 is the last
            // visible item, since 18 >= 20 - 2. canScrollForward is false when every item fits on
            // screen, so a short list never pages this way. Reading uiState here also recomputes
            // the flag when loading or refreshing ends.
            lazyListScrollState.canScrollForward &&
                    lastVisibleItemIndex >= totalItemsCount - 2 &&
                    !uiState.isLoading &&
                    !uiState.isRefreshing
        }
    }

    LaunchedEffect(lazyListScrollState) {
        // distinctUntilChanged reduces the flag to its changes, and the filter keeps only the
        // changes to true while notifications exist. The 100 ms debounce merges two such rises
        // that come within that window into one loadMore call.
        snapshotFlow { shouldLoadMore.value }
            .distinctUntilChanged()
            .filter { it && uiState.notifications.isNotEmpty() }
            .debounce(100)
            .collectLatest {
                viewModel.loadMore()
            }
    }

    // The key is the remembered scope, which is stable, so the collection starts once. launchIn
    // places it in coroutineScope rather than the effect's own coroutine, so it runs until the
    // composition leaves.
    LaunchedEffect(coroutineScope) {
        viewModel.snackbarEvents().onEach { event ->
            showSnackbar(event.message, event.actionLabel) {
                // The snackbar action marks the event's activity unread again.
                viewModel.markAsUnread(event.activityID)
            }
        }.launchIn(coroutineScope)
    }

    Box(modifier = modifier.fillMaxSize()) {
        Column {
            Column(
                modifier = Modifier.then(
                    if (isNewHome) {
                        Modifier
                    } else {
                        // Measures the header at exactly animatedHeight, as both minimum and
                        // maximum, so the filter row and feed below move up as it animates from 74
                        // dp to 0. The content is placed at its origin with no offset.
                        Modifier.layout { measurable, constraints ->
                            val placeable = measurable.measure(
                                constraints.copy(
                                    minHeight = animatedHeight.roundToPx(),
                                    maxHeight = animatedHeight.roundToPx()
                                )
                            )
                            layout(placeable.width, placeable.height) {
                                placeable.place(0, 0)
                            }
                        }
                    }
                )
            ) {
                // In the new home layout this column stays empty, so neither the title nor the
                // switch with its first popover appears.
                if (!isNewHome) {
                    // The title formats the current filter name into the header string.
                    Text(
                        text = stringResource(R.string.notifications_header, uiState.filterName),
                        style = MeisterTheme.typography.title,
                        color = MeisterTheme.colors.text.primary,
                        modifier = Modifier.padding(
                            top = MeisterTheme.spacing.medium,
                            start = MeisterTheme.spacing.medium,
                            end = MeisterTheme.spacing.medium
                        )
                    )
                    FlowRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = MeisterTheme.spacing.medium),
                        verticalArrangement = Arrangement.Center,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Text(
                            text = stringResource(R.string.notifications_toggle_label),
                            style = MeisterTheme.typography.body,
                            color = MeisterTheme.colors.text.primary
                        )
                        // Only this wrapper passes onContentComposed, so only it leads to
                        // popoversState.showPopovers being called.
                        PopoverWrapper(
                            popoversState.enabled,
                            stringResource(R.string.notifications_toggle_popover_title),
                            stringResource(R.string.notifications_toggle_popover_text),
                            popoversState.firstPopover,
                            { popoversState.firstPopover = it },
                            onContentComposed = onShowPopovers
                        ) {
                            Switch(
                                checked = uiState.showOnlyUnread,
                                onCheckedChange = onCheckedChange
                            )
                        }
                    }
                }
            }

            // This wrapper has no onContentComposed, so in the new home layout, where the first
            // wrapper is absent, nothing on this screen calls showPopovers.
            PopoverWrapper(
                popoversState.enabled,
                stringResource(R.string.notifications_filter_popover_title),
                stringResource(R.string.notifications_filter_popover_text),
                popoversState.secondPopover,
                { popoversState.secondPopover = it }
            ) {
                val filterOptions = uiState.filterOptions
                // The current filter's position, handed to the row together with the options.
                val position = uiState.filter.position
                // The two padding calls add up: the top gets small plus medium, and the bottom
                // gets small plus large.
                FilterButtonRowGroup(
                    filterOptions,
                    onFilterSelected,
                    Modifier
                        .then(
                            if (isNewHome) {
                                Modifier.fillMaxWidth()
                            } else {
                                // Outside the new home layout, the row keeps its natural width and
                                // scrolls sideways, with no end padding.
                                Modifier.horizontalScroll(scrollState)
                            }
                        )
                        .padding(
                            top = MeisterTheme.spacing.small,
                            bottom = MeisterTheme.spacing.small,
                            start = MeisterTheme.spacing.medium,
                            end = when (isNewHome) {
                                true -> MeisterTheme.spacing.medium
                                false -> 0.dp
                            }
                        )
                        .padding(
                            top = MeisterTheme.spacing.medium,
                            bottom = MeisterTheme.spacing.large
                        ),
                    position,
                    isNewHome
                )
            }

            // Main content
            PullToRefreshBox(
                isRefreshing = uiState.isRefreshing,
                onRefresh = viewModel::refresh,
                modifier = Modifier.fillMaxWidth(),
                state = pullToRefreshState
            ) {
                Column {
                    LazyColumn(
                        modifier = Modifier.testTag("notifications:feed"),
                        state = lazyListScrollState
                    ) {
                        // Receives the callbacks and popover state built above and emits the feed
                        // items into this list.
                        notificationsFeed(
                            uiState,
                            viewModel,
                            onEnableNotifications,
                            popoversState,
                            onNotificationClick,
                            onMarkAsRead,
                            commentView
                        )
                    }

                    // The empty view sits below the list in the same column and takes 70 percent
                    // of the remaining height; it stays hidden while a refresh runs, even if the
                    // list is empty.
                    if (!uiState.isRefreshing && uiState.notifications.isEmpty()) {
                        // Its show-all action lists read notifications again and sends no filter
                        // event, unlike the switch.
                        NotificationsEmptyStateView(
                            uiState.showOnlyUnread,
                            Modifier
                                .fillMaxWidth()
                                .fillMaxHeight(0.7f),
                            { viewModel.setShowOnlyUnreadNotifications(false) }
                        )
                    }
                }
            }
        }
    }
}
