package com.quadaro.shared.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quadaro.shared.network.typeadapter.BigIntTypeAdapter

/** A person watching a task. */
class TaskSubscription : BaseMeisterModel() {
    @Expose
    @JsonAdapter(BigIntTypeAdapter::class)
    @SerializedName("id")
    override var remoteId: Long = -1L

    @JvmField
    @Expose
    @SerializedName("person_id")
    var personId: Long? = null

    @JvmField
    @Expose
    @SerializedName("task_id")
    var taskId: Long? = null

    override val itemType: String
        get() = "TaskSubscription"

    override val parentIdForChange: List<ModelRelationship>?
        get() = listOfNotNull(taskId?.let { ModelRelationship(Task::class.java, it) })
}
