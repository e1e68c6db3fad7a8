/*
 * Holds one action record read through Gson, made up of a trigger (id and type), a handler name
 * and a params string expected to contain JSON text. paramsAsJson parses that string on every read
 * and falls back to an empty JsonObject when parsing fails. remoteId is an alias for id. Equality
 * and hashing cover every field plus updatedAt from BaseMeisterModel.
 */
package com.quadaro.shared.model

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.quadaro.meisterkit.utils.ErrorReporter
import com.quadaro.shared.network.typeadapter.BigIntTypeAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter

class ObjectAction: BaseMeisterModel() {
    @Expose
    @SerializedName(value = "trigger_id", alternate = ["triggerId"])
    var triggerId: Long? = null

    @Expose
    @SerializedName(value = "trigger_type", alternate = ["triggerType"])
    var triggerType: String? = null

    @Expose
    var handler: String? = null

    @Expose
    var params: String? = null

    /**
     * A fresh object is parsed on each read, so changing the returned object never changes params.
     * Malformed text, or JSON that is not an object such as "[1]", throws inside the try, gets
     * reported and yields an empty object.
     */
    val paramsAsJson: JsonObject
        get() {
            try {
                return JsonParser.parseString(params).asJsonObject ?: JsonObject()
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
            return JsonObject()
        }

    /**
     * The value stays -1 until Gson or remoteId assigns one, and BigIntTypeAdapter controls how
     * the JSON id is read.
     */
    @Expose
    @JsonAdapter(BigIntTypeAdapter::class)
    @SerializedName("id")
    var id: Long = -1

    override val itemType: String get() {
        return "ObjectAction"
    }

    /**
     * Reading or writing remoteId goes straight to id, so both always hold the same value.
     */
    override var remoteId: Long
        get() = id
        set(remoteId) {id = remoteId }

    /**
     * Two copies of the same record with different updatedAt values compare as unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ObjectAction
        if (id != other.id) return false
        if (triggerId != other.triggerId) return false
        if (triggerType != other.triggerType) return false
        if (handler != other.handler) return false
        if (params != other.params) return false

        return updatedAt == other.updatedAt
    }

    /**
     * The hash uses the same fields as equals, so objects that are equal always hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (triggerId?.hashCode() ?: 0)
        result = 31 * result + (triggerType?.hashCode() ?: 0)
        result = 31 * result + (handler?.hashCode() ?: 0)
        result = 31 * result + (params?.hashCode() ?: 0)
        result = 31 * result + updatedAt.hashCode()
        return result
    }

    override fun toString(): String {
        return (super.toString()
                + ", trigger_id=" + triggerId
                + ", trigger_type=" + triggerType
                + ", handler=" + handler
                + ", params=" + params
                + "}")
    }

    /**
     * Each value string equals its constant's name, except Unknown, whose value is empty.
     */
    enum class Handler(var value: String) {
        Unknown(""),
        AutoStatusHandler("AutoStatusHandler"),
        AutoTaskMoveHandler("AutoTaskMoveHandler"),
        AutoEmailHandler("AutoEmailHandler"),
        AutoDueDateHandler("AutoDueDateHandler"),
        AutoTagsHandler("AutoTagsHandler"),
        AutoTimeTrackingHandler("AutoTimeTrackingHandler"),
        AutoAssignHandler("AutoAssignHandler"),
        RecurringTaskHandler("RecurringTaskHandler"),
        Office365groupsWebhookHandler("Office365groupsWebhookHandler"),
        SlackApiHandler("SlackApiHandler");
    }

    enum class TriggerType(var value: String) {
        Section("Section"),
        RecurringEvent("RecurringEvent");
    }

    companion object {
        const val JSON_SECTION_ID: String = "section_id"
        const val JSON_TASK_ID: String = "task_id"
        const val JSON_DUE_IN: String = "due_in"
    }
}
