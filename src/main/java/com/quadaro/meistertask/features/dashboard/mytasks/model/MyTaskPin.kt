/*
 * Defines a Pin subtype that turns itself into a filter list entry with the my-tasks title and
 * icon resources and a caller-supplied selection state.
 */
package com.quadaro.meistertask.features.dashboard.mytasks.model

import com.quadaro.meistertask.DrawableResources
import com.quadaro.meistertask.ResourceIds
import com.quadaro.shared.model.Pin
import myTasks.MyTasksFilterViewEntity

class MyTaskPin : Pin() {
    /**
     * The entry keeps a reference to this pin as its pin field.
     */
    fun createListItem(isSelected: Boolean): MyTasksFilterViewEntity {
        return MyTasksFilterViewEntity(
            filterNameRes = ResourceIds.myTasksTitle,
            iconRes = DrawableResources.myTaskPinIcon,
            isSelected = isSelected,
            pin = this
        )
    }
}
