/*
 * Turns a no-argument callback into marking the given item state as focused.
 */
package com.quadaro.meistertask.home.widgets.checklist

private class ChecklistItemEditAction(private val checklistItemState: ChecklistItemState) : () -> Unit {

    override fun invoke() {
        checklistItemState.setFocused(true)
    }
}
