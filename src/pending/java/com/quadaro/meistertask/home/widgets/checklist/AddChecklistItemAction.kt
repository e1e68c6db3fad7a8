/*
 * Callback for adding a checklist item that gives haptic feedback and then asks the view model to
 * add an item.
 */
package com.quadaro.meistertask.home.widgets.checklist

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

private class AddChecklistItemAction(
    private val hapticFeedback: HapticFeedback,
    private val viewModel: ChecklistViewModel
) : () -> Unit {

    override fun invoke() {
        // Feedback is issued before the add call, so it still happens if addChecklistItem throws.
        hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        viewModel.addChecklistItem()
    }
}
