package com.quadaro.shared.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quadaro.shared.network.typeadapter.BigIntTypeAdapter

/** A named setting of a person, kept as a string value. */
class Preference : BaseMeisterModel() {
    @Expose
    @JsonAdapter(BigIntTypeAdapter::class)
    @SerializedName("id")
    var id: Long = -1L

    override var remoteId: Long
        get() = id
        set(value) {
            id = value
        }

    @Expose
    var name: String? = null

    @Expose
    var value: String? = null

    @Expose
    @SerializedName("person_id")
    var personId: Long = -1L

    override val itemType: String
        get() = "Preference"

    /** A kind of preference, by the name it is stored under. */
    sealed interface Type<T> {
        val name: String

        fun getValue(preference: Preference?): T

        data object DashboardBackground : Type<String?> {
            override val name: String = "dashboard_background"

            override fun getValue(preference: Preference?): String? = preference?.value
        }

        /** The due date reminder offset in milliseconds; "-1" stands for no reminder. */
        data object DueDateNotificationOffset : Type<Long?> {
            override val name: String = "due_date_notification_offset"

            override fun getValue(preference: Preference?): Long? = preference?.value?.toLongOrNull()
        }
    }
}
