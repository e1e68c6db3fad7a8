/*
 * One shared function object that returns an item's id, usable wherever a
 * ChecklistItemModel-to-Long function is expected.
 */
package com.quadaro.meistertask.home.widgets.checklist

import checklistdata.ChecklistItemModel

private object ChecklistItemIdGetter : (ChecklistItemModel) -> Long {

    override fun invoke(item: ChecklistItemModel): Long {
        return item.id
    }
}
