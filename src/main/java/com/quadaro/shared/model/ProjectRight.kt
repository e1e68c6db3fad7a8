package com.quadaro.shared.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quadaro.shared.network.typeadapter.BigIntTypeAdapter
import com.raizlabs.android.dbflow.sql.language.SQLite

/** A person's role in a project. */
class ProjectRight : BaseMeisterModel() {
    @Expose
    @JsonAdapter(BigIntTypeAdapter::class)
    @SerializedName("id")
    override var remoteId: Long = -1L

    @JvmField
    @Expose
    @SerializedName("person_id")
    var personId: Long? = null

    @Expose
    @SerializedName("project_id")
    var projectId: Long? = null

    @JvmField
    @Expose
    @SerializedName("role_id")
    var roleId: Long? = null

    /** The message sent with the invitation that created this right. */
    @JvmField
    @Expose
    @SerializedName("invite_text")
    var inviteText: String? = null

    /** Set on a new right to have the server mail the invited person. */
    @JvmField
    @Expose
    @SerializedName("send_email")
    var sendEmail: Boolean = false

    /** Set on a right for a person invited by e-mail, who has no account yet. */
    @JvmField
    @Expose
    @SerializedName("is_new_person")
    var isNewPerson: Boolean = false

    /** The person holding this right, looked up by personId. */
    val person: Person?
        get() = personId?.let { SQLite.select().from(Person::class.java).where(Person_Table.remoteId.eq(it)).querySingle() }

    /** The role this right grants, looked up by roleId. */
    var role: Role?
        get() = roleId?.let { SQLite.select().from(Role::class.java).where(Role_Table.remoteId.eq(it)).querySingle() }
        set(value) {
            roleId = value?.remoteId
        }

    override val itemType: String
        get() = "ProjectRight"

    override val parentIdForChange: List<ModelRelationship>?
        get() = listOfNotNull(projectId?.let { ModelRelationship(Project::class.java, it) })
}
