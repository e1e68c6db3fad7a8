/*
 * Renders the home screen's checklist card, choosing its body from a ChecklistUiState: a spinner
 * while loading, an illustrated empty state, or up to seven checklist rows with an add button. The
 * public widget builds the header and the rows, and passes every user action out through
 * callbacks. Checkbox changes and conversions are tagged with the Widget source so the caller can
 * tell them from other screens. A long press opens an item's sheet in a coroutine tied to the
 * widget's composition. The add button is shown in both the loaded and empty states only while
 * showCommissionable is false.
 */
package com.quadaro.meistertask.home.widgets.checklist

import tracking.EventTracker
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import button.ButtonStyle
import card.CardStyle
import color.toColor
import com.quadaro.meistertask.home.R
import com.quadaro.meistertask.home.tracking.HomeEvent
import com.quadaro.meistertask.home.widgets.checklist.ChecklistUiState.LoadedChecklistState
import events.ChecklistTrackingEvent
import header.SectionHeader
import kotlinx.coroutines.launch
import modifiers.onCondition
import text.LocalTextStyles
import theme.MeisterTheme

/**
 * Fills a themed Card with a header and a body chosen from state. No callback runs here except
 * through user input, and item callbacks receive the item id. onCheckedChange also gets the Widget
 * source.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun MyChecklistWidget(
    modifier: Modifier = Modifier,
    state: ChecklistUiState,
    onCheckedChange: (Long, Boolean, HomeEvent.MyChecklist.Source) -> Unit,
    onChecklistItemDelete: (Long) -> Unit,
    onChecklistItemClick: (Long) -> Unit,
    onAddChecklistItem: () -> Unit,
    onChecklistItemConvert: (Long) -> Unit,
    onSeeAll: () -> Unit
) {
    // Long-press handlers run outside composition, so they launch work in this remembered scope.
    // The scope is cancelled when the widget leaves the composition, which also cancels a sheet
    // request that is still pending.
    val coroutineScope = rememberCoroutineScope()

    Card(
        modifier = modifier
            .padding(
                start = MeisterTheme.spacing.medium,
                top = MeisterTheme.spacing.large,
                end = MeisterTheme.spacing.medium,
            ),
        colors = MeisterTheme.components.cards.surface.colors(CardStyle.Default),
    ) {
        // The count uses the full list size, not the capped one, so 10 items read "(10)" while
        // only seven rows appear. Other states show the bare title, and only the loaded state
        // makes the whole header clickable for See all.
        SectionHeader(
            when (state) {
                is LoadedChecklistState -> "${stringResource(R.string.my_checklist_title)} (${state.checklistItems.size})"
                else -> stringResource(R.string.my_checklist_title)
            },
            Modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp)
                .onCondition(state is LoadedChecklistState) {
                    clickable(onClick = onSeeAll)
                },
        ) {
            // An empty loaded list keeps the header clickable but hides the See all affordance.
            if (state is LoadedChecklistState && state.checklistItems.isNotEmpty()) {
                SeeAllButton(onSeeAll)
            }
        }

        // Any state other than these three leaves the card body blank under the header.
        when (state) {
            is LoadedChecklistState -> {
                // take returns the whole list when it is shorter than the cap, so 3 items give 3
                // rows and 12 give 7.
                val displayedItems = state.checklistItems.take(MAX_DISPLAYED_ITEMS)
                Column(modifier = Modifier) {
                    displayedItems
                        .forEachIndexed { index, item ->
                            val checklistItemState =
                                rememberChecklistItemState(
                                    id = item.id,
                                    initialText = item.title,
                                )
                            val isItemEnabled = item.enabled
                            val isItemChecked = item.isChecked
                            // Every row except the last gets a divider. With 3 rows, indices 0 and
                            // 1 show one and index 2 does not, so nothing sits above the add
                            // button.
                            val showSeparator = index != displayedItems.lastIndex

                            // The row reports only a Boolean, so this lambda adds the item id and
                            // the Widget source before forwarding the change. The delete callback
                            // is passed through unchanged.
                            ChecklistItem(
                                state = checklistItemState,
                                onCheckedChange = { isChecked: Boolean ->
                                    onCheckedChange(item.id, isChecked, HomeEvent.MyChecklist.Source.Widget)
                                },
                                onChecklistItemDelete = onChecklistItemDelete,
                                onChecklistConvert = {
                                    EventTracker.track(ChecklistTrackingEvent(HomeEvent.MyChecklist.Source.Widget))
                                    onChecklistItemConvert(item.id)
                                },
                                modifier =
                                    Modifier.combinedClickable(
                                        // Long press opens the item's sheet
                                        onLongClick = {
                                            coroutineScope.launch {
                                                // Runs inside a coroutine from the remembered scope
                                                // rather than directly in the click handler.
                                                checklistItemState.showSheet()
                                            }
                                        },
                                        onClick = {
                                            onChecklistItemClick(item.id)
                                        },
                                    ),
                                enabled = isItemEnabled,
                                checked = isItemChecked,
                                showDivider = showSeparator,
                            )
                        }
                    // The add button is hidden while the checklist is not part of the plan.
                    if (!state.showCommissionable) {
                        // Uses the same button composable as the empty state, so both places look
                        // and act the same.
                        AddChecklistItemButton(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .padding(MeisterTheme.spacing.medium),
                            onClick = onAddChecklistItem,
                        )
                    }
                }
            }

            is ChecklistUiState.Loading -> LoadingIndicator()

            is ChecklistUiState.EmptyChecklistState ->
                MyChecklistWidgetEmptyState(
                    onAddItem = onAddChecklistItem,
                    showAddItemButton = !state.showCommissionable,
                )

            else -> {}
        }
    }
}

/**
 * Centres an illustration, a title and a description in a column, followed by either the add
 * button or a spacer. The loaded branch uses the same showCommissionable rule to choose between
 * them.
 */
@Composable
fun MyChecklistWidgetEmptyState(
    onAddItem: () -> Unit,
    showAddItemButton: Boolean,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(MeisterTheme.spacing.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier =
                Modifier
                    .padding(vertical = MeisterTheme.spacing.medium)
                    .background(MeisterTheme.colors.background.accent.subtle.toColor(), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // The illustration is decorative, so it has no content description. The circle
            // background comes from the parent Box.
            Image(
                painter = painterResource(R.drawable.my_checklist_empty),
                contentDescription = null,
                contentScale = ContentScale.Fit,
            )
        }

        Text(
            text = stringResource(R.string.my_checklist_empty_title),
            color = MeisterTheme.colors.content.neutral.primary.toColor(),
            style = LocalTextStyles.current.headline,
        )
        // The extra side padding of twice the medium spacing narrows the description so it wraps
        // under the title.
        Text(
            text = stringResource(R.string.my_checklist_empty_description),
            color = MeisterTheme.colors.content.neutral.secondary.toColor(),
            style = MeisterTheme.typography.body,
            textAlign = TextAlign.Center,
            modifier =
                Modifier.padding(
                    top = MeisterTheme.spacing.small,
                    start = MeisterTheme.spacing.medium * 2,
                    end = MeisterTheme.spacing.medium * 2,
                ),
        )

        if (showAddItemButton) {
            AddChecklistItemButton(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = MeisterTheme.spacing.large),
                onClick = onAddItem,
            )
        } else {
            // When the button is hidden, this keeps a large gap at the bottom, matching the
            // button's top padding, so the card does not end right at the description.
            Spacer(modifier = Modifier.size(MeisterTheme.spacing.large))
        }
    }
}

/**
 * Used by the widget while the state is Loading. It centres the spinner with large outer and
 * medium inner padding so the card keeps some height.
 */
@Composable
fun LoadingIndicator() {
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(MeisterTheme.spacing.large),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            modifier =
                Modifier
                    .padding(MeisterTheme.spacing.medium),
        )
    }
}

/**
 * The label comes from a string resource, and the colours come from the theme's default filled
 * tonal style.
 */
@Composable
private fun AddChecklistItemButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    FilledTonalButton(
        onClick = onClick,
        modifier = modifier,
        colors = MeisterTheme.components.buttons.filledTonal.colors(ButtonStyle.Default),
    ) {
        Text(
            text = stringResource(R.string.btn_new_list_item_label),
        )
    }
}

/**
 * Emits two sibling elements into the caller's layout, the header's trailing slot. Only the arrow
 * icon is its own button. The text takes clicks only through the header's clickable modifier.
 */
@Composable
private fun SeeAllButton(onSeeAll: () -> Unit) {
    Text(
        text = stringResource(R.string.see_all),
        color = MeisterTheme.colors.content.neutral.secondary.toColor(),
        style = MeisterTheme.typography.label,
        fontWeight = MeisterTheme.typography.label.fontWeight,
    )
    IconButton(
        onClick = onSeeAll,
    ) {
        // Reuses the See all string as the content description, so screen readers announce the
        // same action as the visible text.
        Icon(
            Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = stringResource(R.string.see_all),
        )
    }
}

/**
 * Upper bound on rows drawn inside the card. The header count still reports the full list.
 */
private const val MAX_DISPLAYED_ITEMS = 7
