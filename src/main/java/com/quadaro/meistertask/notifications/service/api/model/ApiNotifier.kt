/*
 * Decodes a notification's notifier payload into one of the Api* models: the custom serializer on
 * the interface reads the payload's "type" string, matches it against each enum entry's value, and
 * hands the whole object to that model's serializer. Adding a notifier kind needs a new entry and
 * a new branch in the when, which the compiler requires because the when returns a value and must
 * cover every entry.
 */
package com.quadaro.meistertask.notifications.service.api.model

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * What a notification is about (a task, a comment, a note discussion, ...); its [type] names which
 * of the Api* models the payload is.
 */
@Serializable(with = ApiNotifierSerializer::class)
interface ApiNotifier {
    val type: ApiNotifierEnum
}

/**
 * The serializer matches on value, while decoding the enum itself goes by the serial name, so the
 * two strings of each entry must stay equal; e.g. "task_comment" picks TaskComment either way.
 */
@Serializable
enum class ApiNotifierEnum(val value: String) {
    @SerialName("task")
    Task("task"),

    @SerialName("task_attachment")
    TaskAttachment("task_attachment"),

    @SerialName("task_checklist_item")
    TaskChecklistItem("task_checklist_item"),

    @SerialName("task_comment")
    TaskComment("task_comment"),

    @SerialName("project_right")
    ProjectRight("project_right"),

    @SerialName("note_comment")
    NoteComment("note_comment"),

    @SerialName("note_discussion")
    NoteDiscussion("note_discussion"),

    @SerialName("note_membership")
    NoteMembership("note_membership"),

    @SerialName("note_access_request")
    NoteAccessRequest("note_access_request"),
}

/** Picks the model by the payload's "type"; an unknown type fails decoding. */
object ApiNotifierSerializer : JsonContentPolymorphicSerializer<ApiNotifier>(ApiNotifier::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<ApiNotifier> {
        // A missing "type" key gives null, which matches no entry and so fails below;
        // element.jsonObject throws first for a payload that is not an object.
        val type = element.jsonObject["type"]?.jsonPrimitive?.content
        return when (ApiNotifierEnum.entries.find { it.value == type }) {
            ApiNotifierEnum.Task -> ApiTask.serializer()
            ApiNotifierEnum.TaskAttachment -> ApiTaskAttachment.serializer()
            ApiNotifierEnum.TaskChecklistItem -> ApiTaskChecklistItem.serializer()
            ApiNotifierEnum.TaskComment -> ApiTaskComment.serializer()
            ApiNotifierEnum.ProjectRight -> ApiProjectRight.serializer()
            ApiNotifierEnum.NoteComment -> ApiNoteComment.serializer()
            ApiNotifierEnum.NoteDiscussion -> ApiNoteDiscussion.serializer()
            ApiNotifierEnum.NoteMembership -> ApiNoteMembership.serializer()
            ApiNotifierEnum.NoteAccessRequest -> ApiNoteAccessRequest.serializer()
            null -> throw IllegalArgumentException("Unknown notifier type $type")
        }
    }
}
