/*
 * Holds the screen state for one checklist row: an editable text buffer seeded with the starting
 * text, a focus flag, and a bottom sheet that starts hidden. Reads go through computed properties,
 * so they always show the current underlying state. The companion's Saver flattens the item into a
 * seven-element list. On restore it rebuilds the item and then swaps in the saved text buffer,
 * focus and sheet, which is why those properties have private setters instead of being vals.
 */
package com.quadaro.meistertask.home.widgets.checklist

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.unit.Density

/**
 * The state of a checklist item.
 */
@OptIn(ExperimentalMaterial3Api::class)
class ChecklistItemState(
    val id: Long,
    val initialText: String,
    val isInitialFocus: Boolean,
    density: Density,
) {

    /**
     * Focus lives in snapshot state, so composables that read isFocused recompose when setFocused
     * changes it.
     */
    private val focusState: MutableState<Boolean> = mutableStateOf(isInitialFocus)
    var textFieldState: TextFieldState = TextFieldState(initialText)
        private set
    /**
     * This sheet skips the partially expanded state and starts hidden, so show and hide move it
     * between Hidden and Expanded; confirmValueChange accepts every change, so no swipe is vetoed.
     */
    var sheetState: SheetState = SheetState(
        skipPartiallyExpanded = true,
        density = density,
        initialValue = SheetValue.Hidden,
        skipHiddenState = false,
        confirmValueChange = { true },
    )
        private set

    val isFocused: Boolean
        get() = focusState.value

    val isSheetVisible: Boolean
        get() = sheetState.isVisible

    val text: String
        get() = textFieldState.text.toString()

    /**
     * Only leading and trailing whitespace is ignored: initial "Buy milk" against text "Buy milk
     * " counts as unchanged, while "Buy  milk" counts as changed.
     */
    val hasUnsavedChanges: Boolean
        get() = text.trim() != initialText.trim()

    fun setFocused(focused: Boolean) {
        focusState.value = focused
    }

    /**
     * Restores the starting text with the cursor at the end; focus and the sheet are left as they
     * are.
     */
    fun resetText() {
        textFieldState.setTextAndPlaceCursorAtEnd(initialText)
    }

    /**
     * Suspends while the sheet animates, so it must be called from a coroutine.
     */
    suspend fun hideSheet() {
        sheetState.hide()
    }

    suspend fun showSheet() {
        sheetState.show()
    }

    companion object {
        /**
         * The saver uses these parameters for the sheet's Saver on both save and restore, and for
         * the fallback sheet built on restore; the constructor's own sheet uses its fixed settings
         * instead.
         */
        fun createSaver(
            skipPartiallyExpanded: Boolean,
            confirmValueChange: (SheetValue) -> Boolean,
            density: Density,
            skipHiddenState: Boolean,
        ): Saver<ChecklistItemState, Any> {
            // Saved as: text field state, id, initial text, text, initial focus, focus, sheet value.
            return Saver<ChecklistItemState, Any>(
                save = { state: ChecklistItemState ->
                    listOf(
                        with(TextFieldState.Saver) { save(state.textFieldState) },
                        state.id,
                        state.initialText,
                        state.text,
                        state.isInitialFocus,
                        state.isFocused,
                        with(SheetState.Saver(skipPartiallyExpanded, confirmValueChange, density, skipHiddenState)) {
                             // The sheet's saved value goes last, at index 6, which is where
                             // restore reads it back.
                             save(state.sheetState)
                        },
                    )
                },
                restore = { value ->
                    val list = value as List<*>
                    val itemId = list[1] as Long
                    val initialText = list[2] as String
                    val textFieldValue = list[3] as String
                    val isInitialFocus = list[4] as Boolean
                    val isFocused = list[5] as Boolean
                    val restoredValue = ChecklistItemState(
                        id = itemId,
                        initialText = initialText,
                        isInitialFocus = isInitialFocus,
                        density = density,
                    )
                    restoredValue.textFieldState = TextFieldState.Saver.restore(list[0] as List<Any?>) ?: TextFieldState(textFieldValue)
                    restoredValue.focusState.value = isFocused
                    restoredValue.sheetState = SheetState.Saver(skipPartiallyExpanded, confirmValueChange, density, skipHiddenState).restore(list[6] as SheetValue) ?: SheetState(skipPartiallyExpanded = skipPartiallyExpanded, density = density, confirmValueChange = confirmValueChange, skipHiddenState = skipHiddenState)
                    restoredValue
                },
            )
        }
    }
}
