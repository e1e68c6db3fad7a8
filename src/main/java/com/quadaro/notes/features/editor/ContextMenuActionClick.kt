/*
 * Turns the view model into a plain toolbar-action callback, wrapping each ToolbarAction in a
 * ContextMenuActionIntent before forwarding it.
 */
package com.quadaro.notes.features.editor

import actions.ToolbarAction
import com.quadaro.notes.features.editor.viewmodel.EditorViewModel

class ContextMenuActionClick(private val viewModel: EditorViewModel) : (ToolbarAction) -> Unit {
    override fun invoke(action: ToolbarAction) {
        viewModel.onIntent(EditorViewModel.EditorIntent.ContextMenuActionIntent(action))
    }
}
