package com.quadaro.shared.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quadaro.shared.network.typeadapter.BigIntTypeAdapter

/** A named group of projects on the dashboard, shown open or closed. */
class ProjectGroup : BaseMeisterModel() {
    @Expose
    @JsonAdapter(BigIntTypeAdapter::class)
    @SerializedName("id")
    override var remoteId: Long = -1L

    @Expose
    var name: String? = null

    @JvmField
    @Expose
    var expanded: Boolean = false

    override val itemType: String
        get() = "ProjectGroup"
}
