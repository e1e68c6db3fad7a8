/*
 * Draws one checklist row: a checkbox, the item text and an optional trailing slot, with a divider
 * below and a bottom-sheet menu for converting or deleting the item. Everything the row shows
 * while editing or while the menu is open is read from a ChecklistItemState, which
 * rememberChecklistItemState creates and keeps across recreation. The text is shown read-only
 * unless the row is editable and focused; then a text field bound to the state's TextFieldState
 * takes its place and asks for focus. When focus leaves, the current non-blank text goes to
 * onChecklistItemTextChange with the item id.
 */
package com.quadaro.meistertask.home.widgets.checklist

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.quadaro.sharedUi.utils.LocalTextFormatter
import controls.AppCheckbox
import kotlinx.coroutines.launch
import tokens.toColor
import theme.AppTheme
import typography.strikeThrough

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChecklistItem(
    state: ChecklistItemState,
    onCheckedChange: (Boolean) -> Unit,
    onChecklistItemDelete: (Long) -> Unit,
    onChecklistConvert: (Long) -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    checked: Boolean = false,
    enabled: Boolean = true,
    showDivider: Boolean = true,
    trailingContent: (@Composable () -> Unit)? = null,
    onChecklistItemTextChange: ((Long, String) -> Unit)? = null,
    isEditable: Boolean = false
) {
    // The scope follows this composition, so a hide started here is cancelled if the row leaves
    // the screen.
    val onMenuScope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current

    // Keyed on the sheet state, so one dismiss lambda serves swipe-away, outside taps and the
    // menu's own dismiss until that sheet state object changes.
    val onMenuDismiss: () -> Unit = remember(state.sheetState) {
        {
            onMenuScope.launch {
                state.hideSheet()
            }
        }
    }

    // With a null callback, text changes are dropped. Keying on state makes the lambda send the
    // current item's id.
    val onTextChange: (String) -> Unit = remember(onChecklistItemTextChange, state) {
        { text ->
            onChecklistItemTextChange?.invoke(state.id, text)
        }
    }

    // Focus is written before it is read, so the check below runs after the focus update.
    val onFocusChange: (FocusState) -> Unit = remember(state, onTextChange) {
        { focusState ->
            state.setFocused(focusState.isFocused)

            // The text is read live from the state when focus changes, so it holds whatever was
            // typed into the bound field.
            val currentText = state.text
            // Report the text once editing has ended, unless it is blank.
            if (!state.isFocused && currentText.isNotBlank() && isEditable) {
                // For example, losing focus with "Buy milk" sends (id, "Buy milk"), while "   "
                // sends nothing.
                onTextChange(currentText)
            }
        }

    }

    Box(modifier) {
        Column {
            ListItem(
                modifier = Modifier.clip(shape),
                colors = checklistItemColors(isSelected = checked),
                // While editing, the trailing slot shows a cancel button instead of the given content.
                trailingContent = if (!state.isFocused) {
                    // A null trailingContent leaves the slot empty while not focused.
                    trailingContent
                } else {
                    {
                        // This button is shown only while focused, so the toggle sets focus to
                        // false. Clearing focus then fires onFocusChange on the field, which can
                        // still report its text.
                        CancelTextButton(
                            onClick = {
                                state.setFocused(!state.isFocused)
                                focusManager.clearFocus()
                            }
                        )
                    }
                },
                headlineContent = {
                    ChecklistItemTextField(
                        isEditing = isEditable && state.isFocused,
                        state = state.textFieldState,
                        isTextStrikeThrough = checked,
                        modifier = Modifier.onFocusChanged(onFocusChange)
                    )
                },
                leadingContent = {
                    AppCheckbox(
                        checked = checked,
                        onCheckedChange = onCheckedChange,
                        enabled = enabled
                    )
                }
            )
            // The divider is inset 28.dp from the start.
            if (showDivider) {
                HorizontalDivider(Modifier.padding(start = 28.dp))
            }
        }

        // The sheet is composed only while it is visible. Convert and delete pass this item's
        // id.
        if (state.isSheetVisible) {
            ModalBottomSheet(
                onDismissRequest = onMenuDismiss,
                sheetState = state.sheetState,
                containerColor = AppTheme.colors.background.secondary.toColor()
            ) {
                // The menu closes through the same dismiss lambda that the sheet uses for
                // swipe-away and outside taps.
                MyChecklistContextMenu(
                    onConvert = {
                        onChecklistConvert(state.id)
                    },
                    onDelete = {
                        onChecklistItemDelete(state.id)
                    },
                    onDismiss = onMenuDismiss
                )
            }
        }
    }
}

/**
 * Checked rows get the subtle accent background, and unchecked rows keep the default list item
 * container.
 */
@Composable
private fun checklistItemColors(isSelected: Boolean) = ListItemDefaults.colors(
    containerColor = if (isSelected) {
        AppTheme.colors.accent.subtle.toColor()
    } else {
        ListItemDefaults.containerColor
    }
)

@Composable
private fun ChecklistItemTextField(
    isEditing: Boolean,
    state: TextFieldState,
    isTextStrikeThrough: Boolean,
    modifier: Modifier = Modifier
) {
    val textFormatter = LocalTextFormatter.current
    // The read-only branch formats the text through LocalTextFormatter, shows at most two lines
    // and ends with an ellipsis. Both branches keep the same test tag.
    if (!isEditing) {
        Text(
            text = textFormatter.toAnnotatedString(state.text.toString()),
            modifier = modifier.testTag("checklistItemTextField"),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = LocalTextStyle.current.strikeThrough(isTextStrikeThrough)
        )
    } else {
        val focusManager = LocalFocusManager.current
        val focusRequester = remember { FocusRequester() }
        // The field writes straight into the TextFieldState, so typing needs no change callback.
        // The Done action clears focus, which ends editing through onFocusChange.
        BasicTextField(
            state = state,
            modifier = modifier
                .testTag("checklistItemTextField")
                .fillMaxWidth()
                .focusRequester(focusRequester),
            textStyle = LocalTextStyle.current.strikeThrough(isTextStrikeThrough),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                imeAction = ImeAction.Done
            ),
            onKeyboardAction = {
                focusManager.clearFocus()
            }
        )

        // Keyed on Unit, this runs each time the editing branch enters composition, so the cursor
        // lands in the field as soon as the row switches to editing.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
    }
}

@Composable
private fun CancelTextButton(
    onClick: () -> Unit
) {
    // A plain close-icon button, used only as the cancel action while the row is focused.
    IconButton(onClick = onClick) {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = null
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rememberChecklistItemState(
    id: Long,
    initialText: String,
    isInitialFocus: Boolean = false,
    skipPartiallyExpanded: Boolean = true,
    confirmValueChange: (SheetValue) -> Boolean = { true },
    initialValue: SheetValue = SheetValue.Hidden,
    skipHiddenState: Boolean = false
): ChecklistItemState {
    val density = LocalDensity.current
    // A change to any key, such as a new id or new initial text, throws away the saved state and
    // builds a new one. isInitialFocus is not a key, so changing it alone has no effect. The saver
    // rebuilds the state after recreation from the same sheet settings and the current density.
    return rememberSaveable(
        id,
        initialText,
        initialValue,
        skipHiddenState,
        confirmValueChange,
        skipPartiallyExpanded,
        saver = ChecklistItemState.createSaver(skipPartiallyExpanded, confirmValueChange, density, skipHiddenState)
    ) {
        // Runs only when there is no saved value for these keys.
        ChecklistItemState(id, initialText, isInitialFocus, density)
    }
}
