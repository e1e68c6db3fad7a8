package com.quadaro.sharedUi.utils

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Custom implementation of [MutableInteractionSource].
 * This implementation ignores every interaction; its flow of interactions is always empty.
 */
class KeyboardInteractionSource : MutableInteractionSource {
    override val interactions: Flow<Interaction> = emptyFlow()

    override suspend fun emit(interaction: Interaction) {}

    /**
     * Returns true even though the interaction is dropped, so callers treat every emit as
     * accepted.
     */
    override fun tryEmit(interaction: Interaction): Boolean = true
}
