/*
 * Adapts the view model's delete call to a plain callback taking an id.
 */
package com.quadaro.meistertask.home.widgets.checklist

private class ChecklistItemDeleteHandler(private val viewModel: ChecklistViewModel) : (Long) -> Unit {

    override fun invoke(id: Long) {
        viewModel.onChecklistItemDelete(id)
    }
}
