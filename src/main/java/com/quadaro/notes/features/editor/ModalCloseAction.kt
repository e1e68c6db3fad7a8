/*
 * Binds one modal screen at construction and, when invoked, sends a CloseModalIntent for that
 * modal through the supplied intent callback.
 */
package com.quadaro.notes.features.editor

import com.quadaro.notes.features.editor.viewmodel.EditorViewModel

class ModalCloseAction(
    private val onIntent: (EditorViewModel.EditorIntent) -> Unit,
    private val modal: EditorViewModel.EditorState.ContentState.ModalScreen
) : () -> Unit {
    override fun invoke() {
        onIntent(EditorViewModel.EditorIntent.CloseModalIntent(modal))
    }
}
