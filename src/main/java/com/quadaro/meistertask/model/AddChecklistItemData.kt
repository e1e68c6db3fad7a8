/*
 * Holds the checklist id and three flags that go with adding a checklist item.
 */
package com.quadaro.meistertask.model

class AddChecklistItemData(
    var checklistId: Long?,
    @get:JvmName("isEmpty")
    var isEmpty: Boolean,
    @get:JvmName("isLastChecklist")
    var isLastChecklist: Boolean,
    @get:JvmName("isPredefinedChecklistAvailable")
    var isPredefinedChecklistAvailable: Boolean
)
