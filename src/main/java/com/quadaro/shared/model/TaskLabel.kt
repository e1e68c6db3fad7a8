package com.quadaro.shared.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quadaro.shared.network.typeadapter.BigIntTypeAdapter

/** A label put on a task: the link between a Task and a Label of its project. */
class TaskLabel : BaseMeisterModel() {
    @Expose
    @JsonAdapter(BigIntTypeAdapter::class)
    @SerializedName("id")
    override var remoteId: Long = -1L

    @JvmField
    @Expose
    @SerializedName("label_id")
    var labelId: Long? = null

    @JvmField
    @Expose
    @SerializedName("task_id")
    var taskId: Long? = null

    @JvmField
    var sequence: Double? = null

    /** The labelled task, when stored (older API). */
    fun getTask(): Task? = taskId?.let { BaseMeisterModel.findModelWithId(Task::class.java, it) }

    val label: Label? get() = labelId?.let { BaseMeisterModel.findModelWithId(Label::class.java, it) }

    override val itemType: String
        get() = "TaskLabel"

    override val parentIdForChange: List<ModelRelationship>?
        get() = listOfNotNull(taskId?.let { ModelRelationship(Task::class.java, it) })
}
