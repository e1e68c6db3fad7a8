/*
 * Captures a modal screen and an intent sink; every invocation emits CloseModalIntent for the
 * captured modal without referencing the view model.
 */
package com.quadaro.notes.features.editor

import com.quadaro.notes.features.editor.viewmodel.EditorViewModel

class ModalCloseClick(
    private val onIntent: (EditorViewModel.EditorIntent) -> Unit,
    private val modal: EditorViewModel.EditorState.ContentState.ModalScreen,
) : () -> Unit {
    override fun invoke() {
        onIntent(EditorViewModel.EditorIntent.CloseModalIntent(modal))
    }
}
