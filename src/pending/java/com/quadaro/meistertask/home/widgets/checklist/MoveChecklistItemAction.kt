package com.quadaro.meistertask.home.widgets.checklist

import N.a_2
import N.b_2
import androidx.compose.foundation.lazy.LazyListItemInfo
import kotlinx.coroutines.CoroutineScope

// Moves the dragged item to the target position, then gives haptic feedback.
internal class MoveChecklistItemAction(
    private val viewModel: ChecklistViewModel,
    private val hapticFeedback: a_2,
) : suspend (CoroutineScope, LazyListItemInfo, LazyListItemInfo) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope,
        from: LazyListItemInfo,
        to: LazyListItemInfo,
    ) {
        // The cast throws unless the dragged row's key is a Long id. The target is given as a list
        // index, not a key.
        viewModel.moveChecklistItem(from.key as Long, to.index)
        hapticFeedback.a(b_2.a.g())
    }
}
