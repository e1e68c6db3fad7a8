/*
 * Wraps a conversion callback so that each call first records a tracking event and then converts
 * the captured item.
 */
package com.quadaro.meistertask.home.widgets.checklist

import checklistdata.ChecklistItemModel
import events.ChecklistTrackingEvent
import com.quadaro.meistertask.home.tracking.HomeEvent
import tracking.EventTracker

private class ItemConvertAction(
    private val onChecklistItemConvert: (Long) -> Unit,
    private val item: ChecklistItemModel
) : (Long) -> Unit {

    // The passed id is ignored; the captured item's id is forwarded.
    override fun invoke(id: Long) {
        // Tracking comes before the conversion, so the event is recorded even if the conversion
        // callback then throws.
        EventTracker.track(
            ChecklistTrackingEvent(HomeEvent.MyChecklist.Source.Popover)
        )

        onChecklistItemConvert(item.id)
    }
}
