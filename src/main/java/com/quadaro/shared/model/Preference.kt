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
    sealed interface Type {
        val name: String

        data object DashboardBackground : Type {
            override val name: String = "dashboard_background"
        }
    }
}
