/*
 * Turns the reorderable list's move callback, which gets the dragged row and the target row, into
 * a view model reorder.
 */
package com.quadaro.meistertask.home.widgets.checklist

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import kotlinx.coroutines.CoroutineScope

// Moves the dragged item to the target position, then gives haptic feedback.
internal class MoveChecklistItemAction(
    private val viewModel: ChecklistViewModel,
    private val hapticFeedback: HapticFeedback,
) : suspend (CoroutineScope, LazyListItemInfo, LazyListItemInfo) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope,
        from: LazyListItemInfo,
        to: LazyListItemInfo,
    ) {
        // The dragged row is found by its key, cast to Long, so rows must be keyed by item id or
        // the cast throws ClassCastException; the target is given by its list index, not its key.
        viewModel.moveChecklistItem(from.key as Long, to.index)
        hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
    }
}
