/*
 * Turns a LocalChange into a JSON object with created_at, item, item_type and event fields,
 * nesting the item under a key derived from its itemType. write gets that key from
 * getGraphqlNameForModel, which parses itemType as a Change.ObjectType constant name and maps it
 * to a snake_case string. Only writing does anything, since read hands back null, and the adapter
 * keeps no state between calls.
 */
package com.quadaro.shared.network.typeadapter

import com.google.gson.TypeAdapter
import com.quadaro.shared.model.LocalChange
import com.quadaro.shared.network.model.Change

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class LocalChangeTypeAdapter : TypeAdapter<LocalChange?>() {

    /**
     * Output example: itemType "TaskLabel" yields {"created_at":..., "item":{"task_label":<item>},
     * "item_type":"TaskLabel", "event":...}, with the fields in that order.
     */
    override fun write(writer: JsonWriter, localChange: LocalChange?) {
        // Nothing is written without a localChange or its itemType
        if (localChange == null) {
            return
        }
        val modelType = localChange.itemType ?: return

        writer.beginObject()

        writer.name("created_at").value(localChange.createdAt)

        // jsonValue writes the item string verbatim, without quoting or escaping, so item must
        // already hold JSON text to become the nested object's value.
        val changesKey = localChange.item
        writer.name("item")
        writer.beginObject()
        // Exceptions from the name lookup are not caught here and propagate out of write.
        writer.name(getGraphqlNameForModel(modelType)).jsonValue(changesKey)
        writer.endObject()

        // item_type carries the raw enum name, such as TaskLabel, while the nested key above
        // carries its snake_case form.
        writer.name("item_type").value(localChange.itemType)
        writer.name("event").value(localChange.event)

        writer.endObject()
    }

    /**
     * Deserialization is not implemented: every call returns null without reading any token.
     */
    override fun read(reader: JsonReader): LocalChange? {
        return null
    }

    companion object {

        /**
         * valueOf needs the exact, case-sensitive constant name, and an unknown itemType throws
         * IllegalArgumentException. Because the when has no else branch, it must cover every
         * Change.ObjectType constant to compile. Example: ProjectGroupOrder maps to
         * project_group_order.
         */
        private fun getGraphqlNameForModel(itemType: String): String {
            return when (Change.ObjectType.valueOf(itemType)) {
                Change.ObjectType.Attachment -> "attachment"
                Change.ObjectType.Checklist -> "checklist"
                Change.ObjectType.Comment -> "comment"
                Change.ObjectType.ChecklistItem -> "checklist_item"
                Change.ObjectType.DashboardBackground -> "dashboard_background"
                Change.ObjectType.DashboardOrder -> "dashboard_order"
                Change.ObjectType.DropdownItem -> "dropdown_item"
                Change.ObjectType.Label -> "label"
                Change.ObjectType.ObjectAction -> "object_action"
                Change.ObjectType.PersonalChecklistItem -> "personal_checklist_item"
                Change.ObjectType.Pin -> "pin"
                Change.ObjectType.Preference -> "preference"
                Change.ObjectType.Project -> "project"
                Change.ObjectType.ProjectBackground -> "project_background"
                Change.ObjectType.ProjectGroup -> "project_group"
                Change.ObjectType.ProjectGroupOrder -> "project_group_order"
                Change.ObjectType.ProjectImage -> "project_image"
                Change.ObjectType.ProjectImageTemplate -> "project_image_template"
                Change.ObjectType.ProjectMembership -> "project_membership"
                Change.ObjectType.ProjectRight -> "project_right"
                Change.ObjectType.ProjectSetting -> "project_setting"
                Change.ObjectType.Person -> "person"
                Change.ObjectType.RecurringEvent -> "recurring_event"
                // Relationship has no name here, so write fails with IllegalArgumentException for
                // it.
                Change.ObjectType.Relationship -> throw IllegalArgumentException("Not used")
                Change.ObjectType.Role -> "role"
                Change.ObjectType.Section -> "section"
                Change.ObjectType.Task -> "task"
                Change.ObjectType.TaskLabel -> "task_label"
                Change.ObjectType.TaskPin -> "task_pin"
                Change.ObjectType.TaskRelationship -> "task_relationship"
                Change.ObjectType.TaskSubscription -> "task_subscription"
                Change.ObjectType.TimelineItem -> "timeline_item"
                Change.ObjectType.UserNotification -> "user_notification"
                Change.ObjectType.Vote -> "vote"
                Change.ObjectType.WorkInterval -> "work_interval"
                Change.ObjectType.CustomField -> "custom_field"
                Change.ObjectType.CustomFieldType -> "custom_field_type"
                Change.ObjectType.Team -> "team"
                Change.ObjectType.Group -> "group"
                Change.ObjectType.TeamPreference -> "team_preference"
                // TaskProjectMovement also fails, but with a plain Exception rather than
                // IllegalArgumentException.
                Change.ObjectType.TaskProjectMovement -> throw Exception("TaskProjectMovement should never be sent as a `LocalChange`!")
                Change.ObjectType.ProjectInvite -> "project_invite"
            }
        }
    }
}
