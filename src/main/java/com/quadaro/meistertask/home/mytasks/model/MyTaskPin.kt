/*
 * My-task pin type that wraps itself, with the my-task title, icon and given selection flag, into
 * a SelectablePinItem.
 */
package com.quadaro.meistertask.home.mytasks.model

import com.quadaro.meistertask.home.DrawableIds
import com.quadaro.meistertask.home.HomeStrings
import com.quadaro.shared.model.Pin

import selection.SelectablePinItem

class MyTaskPin : Pin() {

    fun createSelectableItem(isSelected: Boolean): SelectablePinItem =
        SelectablePinItem(HomeStrings.myTaskPinTitle, DrawableIds.myTaskPinIcon, isSelected, this)
}
