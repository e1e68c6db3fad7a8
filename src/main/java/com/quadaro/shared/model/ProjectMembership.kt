/*
 * Holds a project membership row that links a project to a member entry whose kind is a raw
 * string, matched against the Group and Team values of `MemberType`. The companion's
 * `willDeleteByChange` receives membership ids and reads those memberships from the repository, so
 * the rows must still exist when it runs. For each membership whose project the current user would
 * no longer reach, it deletes the local `Project` row through the given database wrapper. It then
 * reports that deletion to both change notifiers.
 */
package com.quadaro.shared.model

import db.config.AppDatabase
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quadaro.shared.network.typeadapter.BigIntTypeAdapter
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.ProjectMembershipRepository
import com.quadaro.shared.util.ModelChangeNotifier
import com.quadaro.shared.util.changes.FlowModelChangeNotificationCenter
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.annotation.Unique
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

@Table(database = AppDatabase::class)
class ProjectMembership : BaseMeisterModel() {

    @SerializedName("id")
    @Expose
    @PrimaryKey
    @Unique
    @JsonAdapter(value = BigIntTypeAdapter::class)
    var id = -1L

    override var remoteId: Long
        get() = id
        set(value) {
            id = value
        }

    @Expose
    @SerializedName("project_id")
    @Column
    var projectID: Long? = null

    @Expose
    @SerializedName("member_type")
    @Column
    var memberType: String? = null

    @Expose
    @SerializedName("member_id")
    @Column
    var memberId: Long? = null

    @Expose
    @SerializedName("role_id")
    @Column
    var roleId: Int? = null

    override val itemType: String get() {
        return "ProjectMembership"
    }

    /**
     * The membership type for a ProjectMembership
     * @param value  The raw string value
     */
    enum class MemberType(var value: String) {
        /** A group membership. */
        Group("Group"),

        /** A team membership. */
        Team("Team")
    }

    /**
     * This is an exact, case-sensitive comparison with the enum's raw string.
     */
    fun isGroupMembership(): Boolean {
        return memberType == MemberType.Group.value
    }

    fun isTeamMembership(): Boolean {
        return memberType == MemberType.Team.value
    }

    override fun toString(): String {
        return StringBuilder(super.toString()).append(", project_id=").append(projectID).append(", member_type=").append(memberType).append(", member_id=").append(memberId).append(", role_id=")
                .append(roleId).append("}").toString()
    }

    /**
     * Equality requires the same runtime class and matching id, project, member type, member id
     * and role. Nullable fields compare equal when both are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as ProjectMembership

        if (id != other.id) return false
        if (projectID != other.projectID) return false
        if (memberType != other.memberType) return false
        if (memberId != other.memberId) return false
        if (roleId != other.roleId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (projectID?.hashCode() ?: 0)
        result = 31 * result + (memberType?.hashCode() ?: 0)
        result = 31 * result + (memberId?.hashCode() ?: 0)
        // The `Int` role id is added directly instead of through `hashCode()`. A null role id adds
        // 0.
        result = 31 * result + (roleId ?: 0)
        return result
    }

    companion object {
        @JvmStatic
        fun willDeleteByChange(databaseWrapper: DatabaseWrapper, ids: List<Long>, modelChangeNotificationCenter: ModelChangeNotifier) {
            val personId = PersonRepository.getInstance().currentUserId() ?: return
            // Ids with no stored membership simply yield nothing here, so they cause no deletion.
            ProjectMembershipRepository.getInstance().findByMembershipIds(ids).forEach { membership ->
                val projectId = membership.projectID ?: return@forEach
                // If the current user is a member separately, the project will not be deleted.
                if (Project.isMember(personId, projectId, databaseWrapper)) {
                    return@forEach
                }
                when {
                    // If there is a further group membership, the project will not be deleted.
                    membership.isGroupMembership() && ProjectMembershipRepository.getInstance().checkProjectMembershipBlocking(false, true, personId, projectId) -> {
                        return@forEach
                    }
                    // If there is a further team membership, the project will not be deleted.
                    membership.isTeamMembership() && ProjectMembershipRepository.getInstance().checkProjectMembershipBlocking(true, false, personId, projectId) -> {
                        return@forEach
                    }
                }
                // The delete runs on the caller's `databaseWrapper` rather than on a default
                // database handle.
                SQLite.delete(Project::class.java).where(Project_Table.remoteId.eq(projectId)).execute(databaseWrapper)
                // Both notifiers get the same project id, and only after the row is gone.
                modelChangeNotificationCenter.markDeletedById(Project::class.java, projectId)
                FlowModelChangeNotificationCenter.instance.addBatchDeletedModelId(Project::class.java, projectId)
            }
        }
    }
}
