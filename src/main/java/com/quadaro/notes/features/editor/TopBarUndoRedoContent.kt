/*
 * Renders the top bar's undo and redo controls from the editor content state, passing canUndo and
 * canRedo through and routing the buttons' toolbar actions to onContextMenuAction.
 */
package com.quadaro.notes.features.editor

import actions.ToolbarAction
import androidx.compose.runtime.Composable
import com.quadaro.notes.features.editor.viewmodel.EditorViewModel

@Composable
internal fun TopBarUndoRedoContent(
    state: EditorViewModel.EditorState.ContentState,
    onContextMenuAction: (ToolbarAction) -> Unit,
) {
    // Undo/redo buttons are hidden in read-only mode
    if (!state.isReadOnly) {
        UndoRedoButtons(
            canUndo = state.canUndo,
            canRedo = state.canRedo,
            onContextMenuAction = onContextMenuAction,
        )
    }
}
