/*
 * Suspends while the content state's selected discussion is passed to the message bus, forwarded
 * as it is with no null check here.
 */
package com.quadaro.notes.features.editor

import com.quadaro.notes.features.editor.messageBus.MessageBusBridge
import com.quadaro.notes.features.editor.viewmodel.EditorViewModel

internal suspend fun sendSelectedDiscussion(
    messageBus: MessageBusBridge,
    state: EditorViewModel.EditorState.ContentState
) {
    messageBus.setSelectedDiscussion(state.selectedDiscussion)
}
