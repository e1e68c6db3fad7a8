package com.quadaro.shared.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quadaro.shared.network.typeadapter.BigIntTypeAdapter

/** The place of a project inside a project group, by sequence. */
class ProjectGroupOrder : SequencedModel() {
    @Expose
    @JsonAdapter(BigIntTypeAdapter::class)
    @SerializedName("id")
    override var remoteId: Long = -1L

    @Expose
    @SerializedName("project_id")
    var projectId: Long? = null

    @Expose
    @SerializedName("project_group_id")
    var projectGroupId: Long? = null

    override val itemType: String
        get() = "ProjectGroupOrder"

    override val parentIdForChange: List<ModelRelationship>?
        get() = listOfNotNull(projectGroupId?.let { ModelRelationship(ProjectGroup::class.java, it) })
}
