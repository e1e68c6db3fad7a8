/*
 * Binds a view model and one item so that a Boolean callback reports that item's checked state.
 */
package com.quadaro.meistertask.home.widgets.checklist

import checklistdata.ChecklistItemModel
import com.quadaro.meistertask.home.tracking.HomeEvent

private class ItemCompletionChangeAction(
    private val viewModel: ChecklistViewModel,
    private val item: ChecklistItemModel
) : (Boolean) -> Unit {

    override fun invoke(checked: Boolean) {
        // The source is always Popover, so every change made through this action is attributed to
        // it.
        viewModel.onChecklistItemChecked(
            item.id,
            checked,
            HomeEvent.MyChecklist.Source.Popover
        )
    }
}
