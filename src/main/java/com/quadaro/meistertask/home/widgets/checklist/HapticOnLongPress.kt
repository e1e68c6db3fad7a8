/*
 * Callback that takes a press position and fires long-press haptic feedback.
 */
package com.quadaro.meistertask.home.widgets.checklist

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

private class HapticOnLongPress(private val hapticFeedback: HapticFeedback) : (Offset) -> Unit {

    /**
     * The offset is unused, so every call gives the same feedback wherever the press landed.
     */
    override fun invoke(offset: Offset) {
        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
    }
}
