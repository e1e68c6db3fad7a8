/*
 * Renders one checklist row in one of two forms, chosen by whether both an item id and an item
 * state are given. Both forms share one focus modifier. It reports every gain of focus, but
 * reports a loss only after a gain. The item form hands off to ChecklistItem and adds a long-press
 * drag handle when a reorderable scope is given. The new-item form is an inline text field. Its
 * text is owned by the caller and is changed only through updateTitle with the id -1.
 */
package com.quadaro.meistertask.home.widgets.checklist

import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import com.quadaro.meistertask.home.R
import controls.AppCheckbox
import sh.calvin.reorderable.ReorderableCollectionItemScope

/**
 * One row of the checklist sheet. A row with an item id and state shows the item (checkbox, text
 * edited in place, options menu) and is dragged by a long press; a row without an id is the
 * new-item field, which submits its text on Done and opens the next field.
 */
@Composable
internal fun ChecklistItemView(
    localChecklistId: Long?,
    text: String,
    checked: Boolean,
    submitNewChecklistItem: (String) -> Unit,
    updateTitle: (Long, String) -> Unit,
    showNextTextField: () -> Unit,
    onFocusLost: () -> Unit,
    isDragging: Boolean = false,
    state: ChecklistItemState? = null,
    onHasFocus: () -> Unit = {},
    toggleCheckboxCompleted: (Long, Boolean) -> Unit = { _, _ -> },
    onItemDelete: (Long) -> Unit = {},
    onItemConvert: (Long) -> Unit = {},
    onDragStopped: () -> Unit = {},
    hapticFeedback: HapticFeedback? = null,
    reorderableScope: ReorderableCollectionItemScope? = null,
    hasOptions: Boolean = true,
    focusRequester: FocusRequester = remember { FocusRequester() },
    showPlaceholder: Boolean = false,
) {
    // Focus loss is reported only after the row had focus, not for the state it starts in.
    val hadFocus = remember { booleanArrayOf(false) }
    // The flag sits in a remembered array rather than in Compose state, so it survives
    // recomposition and writing to it does not recompose the row.
    val focusModifier = Modifier.onFocusChanged {
        if (it.hasFocus) {
            hadFocus[0] = true
            onHasFocus()
        } else if (hadFocus[0]) {
            hadFocus[0] = false
            onFocusLost()
        }
    }
    // The item form needs both the id and the state. A row that has only one of them falls through
    // to the new-item field.
    if (localChecklistId != null && state != null) {
        // Without a reorderable scope the row gets a plain Modifier and cannot be dragged. Without
        // a HapticFeedback the drag starts with no vibration.
        val dragModifier = reorderableScope?.run {
            Modifier.longPressDraggableHandle(
                onDragStarted = { hapticFeedback?.performHapticFeedback(HapticFeedbackType.LongPress) },
                onDragStopped = onDragStopped,
            )
        } ?: Modifier
        // enabled is false while dragging, so the item cannot be toggled or edited mid-move.
        // hasOptions decides whether the text can be edited at all.
        ChecklistItem(
            state = state,
            onCheckedChange = { toggleCheckboxCompleted(localChecklistId, it) },
            onChecklistItemDelete = onItemDelete,
            onChecklistConvert = onItemConvert,
            modifier = dragModifier.then(focusModifier),
            checked = checked,
            enabled = !isDragging,
            onChecklistItemTextChange = updateTitle,
            isEditable = hasOptions,
        )
    } else {
        // The new-item field reports each change as id -1, so the caller keeps the draft text
        // under that id. The leading checkbox has no handler and is disabled; it only mirrors
        // checked.
        ListItem(
            headlineContent = {
                BasicTextField(
                    value = text,
                    onValueChange = { updateTitle(-1L, it) },
                    modifier = focusModifier.focusRequester(focusRequester),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = {
                        if (text.isNotBlank()) {
                            // A non-blank draft is submitted, then cleared by sending an empty
                            // title for id -1, and then the next field is opened. For example,
                            // "Buy milk" is submitted and the field empties. Text made only of
                            // spaces is never submitted.
                            submitNewChecklistItem(text)
                            updateTitle(-1L, "")
                            showNextTextField()
                        } else {
                            // Done on blank text is treated as leaving the field: it takes the
                            // focus-lost path and adds no item.
                            onFocusLost()
                        }
                    }),
                    decorationBox = { field ->
                        if (showPlaceholder && text.isEmpty()) Text(stringResource(R.string.add_new_checklist_item))
                        field()
                    },
                )
            },
            leadingContent = { AppCheckbox(checked = checked, onCheckedChange = null, enabled = false) },
        )
    }
}
