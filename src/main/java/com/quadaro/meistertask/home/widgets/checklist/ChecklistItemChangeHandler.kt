/*
 * Adapts the view model's item-change call to a plain callback taking id and text.
 */
package com.quadaro.meistertask.home.widgets.checklist

private class ChecklistItemChangeHandler(private val viewModel: ChecklistViewModel) : (Long, String) -> Unit {

    override fun invoke(id: Long, text: String) {
        viewModel.onChecklistItemChange(id, text)
    }
}
