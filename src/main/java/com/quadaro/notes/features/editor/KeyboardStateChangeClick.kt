/*
 * Forwards each KeyboardState it is given to the view model, wrapped in a
 * KeyboardStateChangeIntent, so keyboard changes reach the editor's intent handling.
 */
package com.quadaro.notes.features.editor

import com.quadaro.notes.features.editor.viewmodel.EditorViewModel
import com.quadaro.sharedUi.utils.KeyboardState

class KeyboardStateChangeClick(private val viewModel: EditorViewModel) : (KeyboardState) -> Unit {
    override fun invoke(keyboardState: KeyboardState) {
        viewModel.onIntent(EditorViewModel.EditorIntent.KeyboardStateChangeIntent(keyboardState))
    }
}
