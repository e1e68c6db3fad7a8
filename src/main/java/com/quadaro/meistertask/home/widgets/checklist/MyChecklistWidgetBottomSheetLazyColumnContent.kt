/*
 * Builds the rows of the checklist bottom sheet's lazy column: one reorderable ChecklistItemView
 * per loaded item and, while a shared visibility flag is true, a trailing input row for a new
 * item. checklistItems packs its arguments into MyChecklistWidgetBottomSheetLazyColumnContent and
 * applies it to the receiving LazyListScope. Each item row sends title edits, checks, deletes,
 * drag stops and conversions to the view model. The input row keeps its text locally and hides
 * itself when it loses focus. ShowAddItemFieldAction and HideAddItemFieldAction flip the same
 * MutableState, which adds or removes that last row.
 */
package com.quadaro.meistertask.home.widgets.checklist

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.focus.FocusRequester
import com.quadaro.meistertask.home.tracking.HomeEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.ReorderableLazyListState

/**
 * The checklist sheet's rows, for the loaded state only.
 */
internal fun LazyListScope.checklistItems(
    uiState: ChecklistUiState,
    selectedChecklistId: Long?,
    reorderableLazyListState: ReorderableLazyListState,
    viewModel: ChecklistViewModel,
    hapticFeedback: HapticFeedback,
    onChecklistItemConvert: (Long) -> Unit,
    coroutineScope: CoroutineScope,
    listState: LazyListState,
    isAddItemInputFieldVisible: MutableState<Boolean>,
) = MyChecklistWidgetBottomSheetLazyColumnContent(
    uiState, selectedChecklistId, reorderableLazyListState, viewModel, hapticFeedback,
    onChecklistItemConvert, coroutineScope, isAddItemInputFieldVisible, listState,
).invoke(this)

/**
 * Holds all that one pass of row building needs. invoke adds items to the scope it is given, so it
 * must run inside a lazy list's content block.
 */
internal class MyChecklistWidgetBottomSheetLazyColumnContent(
    private val state: ChecklistUiState,
    private val selectedChecklistId: Long?,
    private val reorderableLazyColumnState: ReorderableLazyListState,
    private val viewModel: ChecklistViewModel,
    private val hapticFeedback: HapticFeedback,
    private val onChecklistItemConvert: (Long) -> Unit,
    private val scope: CoroutineScope,
    private val isAddItemInputFieldVisible: MutableState<Boolean>,
    private val lazyListState: LazyListState,
) : Function1<LazyListScope, Unit> {
    @OptIn(ExperimentalMaterial3Api::class)
    override fun invoke(lazyColumn: LazyListScope) {
        // The cast throws ClassCastException unless state is LoadedChecklistState, so this may
        // only be called once the checklist has loaded.
        val items = (state as ChecklistUiState.LoadedChecklistState).checklistItems
        // Rows are keyed by item id, so each row keeps its remembered state and the reorder
        // library can track it across moves; duplicate ids make LazyColumn throw.
        lazyColumn.items(
            items = items,
            key = { checklistItem -> checklistItem.id },
        ) { checklistItem ->
            val isSelected = selectedChecklistId != null && checklistItem.id == selectedChecklistId
            val checklistItemState =
                checklistItem.id.let {
                    rememberChecklistItemState(
                        id = it,
                        initialText = checklistItem.title,
                        isInitialFocus = isSelected,
                    )
                }

            // Checklist Item Reorderable content
            ReorderableItem(
                state = reorderableLazyColumnState,
                key = checklistItem.id,
            ) { isDragging ->
                ChecklistItemView(
                    localChecklistId = checklistItem.id,
                    text = checklistItem.title,
                    checked = checklistItem.isChecked,
                    isDragging = isDragging,
                    state = checklistItemState,
                    submitNewChecklistItem = CreateChecklistItemAction(viewModel),
                    updateTitle = viewModel::onChecklistItemChange,
                    showNextTextField = ShowAddItemFieldAction(isAddItemInputFieldVisible),
                    onHasFocus = NoOpAction,
                    onFocusLost = NoOpAction,
                    toggleCheckboxCompleted = { id, checked -> viewModel.onChecklistItemChecked(id, checked, HomeEvent.MyChecklist.Source.Popover) },
                    onItemDelete = viewModel::onChecklistItemDelete,
                    onDragStopped = viewModel::onChecklistItemDragStop,
                    onItemConvert = onChecklistItemConvert,
                    hapticFeedback = hapticFeedback,
                    reorderableScope = this,
                )
            }
        }
        // The flag is read while the list content is built, so changing it rebuilds the list and
        // adds or removes the input row.
        if (isAddItemInputFieldVisible.value) {
            // A String key cannot clash with the Long item keys used above.
            lazyColumn.item(key = "AddItemField") {
                // The requester and the typed text are remembered in this row's scope, so they
                // survive recompositions until the row leaves the list.
                val requester = remember { FocusRequester() }
                var text by remember { mutableStateOf("") }

                // With a null id, title edits only change the local text; submitting creates the
                // item through the view model, and losing focus hides this row again.
                ChecklistItemView(
                    localChecklistId = null,
                    text = text,
                    checked = false,
                    hasOptions = false,
                    submitNewChecklistItem = CreateChecklistItemAction(viewModel),
                    updateTitle = { _, newTitle -> text = newTitle },
                    showNextTextField = NoOpAction,
                    onFocusLost = HideAddItemFieldAction(isAddItemInputFieldVisible),
                    focusRequester = requester,
                    showPlaceholder = true,
                )

                // Auto-focus
                LaunchedEffect(Unit) {
                    // Runs once when the row enters composition, so the new field gets focus right
                    // away.
                    requester.requestFocus()
                }

                // Scroll to the input field once it is shown
                LaunchedEffect(Unit) {
                    delay(100)
                    // items.size is the index just past the last checklist row, which is this
                    // input row; with 3 items it scrolls to index 3.
                    lazyListState.animateScrollToItem(items.size)
                }
            }
        }
    }
}
