/*
 * Extension members on Activity that read an attachment id from the item payload and build a
 * localized feed sentence by dispatching on the item type and event pair.
 */
package com.quadaro.shared.model

import android.content.Context
import com.quadaro.shared.ResourceIdsE
import com.quadaro.shared.util.extensions.capitalize
import logging.Logger
import java.util.Locale

val Activity.attachmentId: Long
    get() {
        // The type match ignores case, so "Attachment" and "attachment" both qualify; any other
        // type, or a null one, yields -1.
        return if (itemType?.lowercase(Locale.getDefault()) == "attachment") {
            // It is a message about an attachment :)
            try {
                // A missing or unreadable id falls back to -1 instead of throwing; an item with id
                // 42 returns 42.
                return item.get("id")?.asLong ?: -1L
            } catch (e: Exception) {
                return -1L
            }
        } else
            -1L
    }

fun Activity.getLocalizedMessage(context: Context): String? {
    // Without an item payload there is nothing to describe, so no message is returned.
    val item = item ?: // Item missing - Shouldn't happen
    return null

    // A name is looked up only when personName is set and is not the literal text "null";
    // otherwise the fallback resource name is used.
    val personName: String = (personName?.takeIf { it != "null" })?.let { getPersonName()!! } ?: context.getString(ResourceIdsE.fallbackPersonName)
    val itemType = itemType.capitalize()
    val event = event.capitalize()

    // Both parts are capitalized and joined, so "Task" and "Create" give "TaskCreate".
    return when (itemType + event) {
        "TaskCreate" -> getLocalizedTaskCreateMessage(context, personName, item)

        "TaskUpdate" -> getLocalizedTaskUpdateMessage(context, personName, item)

        "TaskDueDateUpdate" -> getLocalizedTaskDueDateUpdateMessage(context, personName, item)

        "ProjectRightCreate" -> getLocalizedProjectRightCreateMessage(context, personName, item)

        "ChecklistItemUpdate" -> getLocalizedChecklistItemUpdateMessage(context, personName, item)

        "ChecklistItemCreate" -> getLocalizedChecklistItemCreateMessage(context, personName, item)

        "TaskSequenceUpdate" -> getLocalizedTaskSequenceUpdateMessage(context, personName, item)

        "TaskAssigneeUpdate" -> getLocalizedTaskAssigneeUpdateMessage(context, personName, item)

        "AttachmentCreate" -> getLocalizedAttachmentCreateMessage(context, personName, item)

        "AttachmentDestroy" -> getLocalizedAttachmentDestroyMessage(context, personName, item)

        "WorkIntervalCreate" -> getLocalizedWorkIntervalCreateMessage(context, personName, item)

        "WorkIntervalUpdate" -> getLocalizedWorkIntervalUpdateMessage(context, personName, item)

        else -> {
            // Unhandled pairs are logged and get a generic sentence that names only the person.
            Logger.log("No message for: %s", item)
            return context.getString(ResourceIdsE.genericActivityMessage, personName)
        }
    }
}
