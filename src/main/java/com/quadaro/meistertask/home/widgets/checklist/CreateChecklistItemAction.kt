/*
 * Turns the view model's item creation into a plain function value that takes the new item's
 * title.
 */
package com.quadaro.meistertask.home.widgets.checklist

internal class CreateChecklistItemAction(private val receiver: ChecklistViewModel) : Function1<String, Unit> {
    override fun invoke(title: String) {
        receiver.createNewChecklistItem(title)
    }
}
