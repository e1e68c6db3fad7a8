/*
 * Guest pin type that wraps itself, with the guest title, guest icon and given selection flag,
 * into a SelectablePinItem.
 */
package com.quadaro.meistertask.home.mytasks.model

import com.quadaro.meistertask.home.DrawableIds
import com.quadaro.meistertask.home.HomeStrings
import com.quadaro.shared.model.Pin

import selection.SelectablePinItem

class GuestPin : Pin() {

    fun createSelectableItem(isSelected: Boolean): SelectablePinItem =
        SelectablePinItem(HomeStrings.guestPinTitle, DrawableIds.guestPinIcon, isSelected, this)
}
