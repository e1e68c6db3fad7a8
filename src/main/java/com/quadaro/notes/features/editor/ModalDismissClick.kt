/*
 * Sends CloseModalIntent for the modal captured at construction through onIntent on every call, so
 * dismissing reaches the view model the same way closing does.
 */
package com.quadaro.notes.features.editor

import com.quadaro.notes.features.editor.viewmodel.EditorViewModel

class ModalDismissClick(
    private val onIntent: (EditorViewModel.EditorIntent) -> Unit,
    private val modal: EditorViewModel.EditorState.ContentState.ModalScreen,
) : () -> Unit {
    override fun invoke() {
        onIntent(EditorViewModel.EditorIntent.CloseModalIntent(modal))
    }
}
