/*
 * Asks the message bus to scroll to a block, doing nothing when blockId is null.
 */
package com.quadaro.notes.features.editor

import com.quadaro.notes.features.editor.messageBus.MessageBusBridge

internal suspend fun scrollToBlockIfSet(blockId: String?, messageBus: MessageBusBridge) {
    blockId?.let {
        messageBus.scrollToBlock(it)
    }
}
