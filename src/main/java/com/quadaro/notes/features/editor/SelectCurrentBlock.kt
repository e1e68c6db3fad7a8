package com.quadaro.notes.features.editor

import com.quadaro.notes.features.editor.messageBus.MessageBusBridge
import com.quadaro.notes.features.editor.viewmodel.EditorViewModel

internal suspend fun selectCurrentBlock(
    messageBus: MessageBusBridge,
    state: EditorViewModel.EditorState.ContentState
) {
    // Suspends while the state's selected block is sent across the message bus; no block, no call.
    state.selectedBlock?.let { messageBus.selectBlock(it) }
}
