package app.tasks.fragment

import com.quadaro.meistertask.sync.network.model.type.ProjectMembershipMember

/**
 * A member of a project (ProjectMembershipItem): a person or a group, with its role. Only the
 * timestamps may be null.
 */
interface Membership {
    val id: Int
    val role_id: Int
    val member_id: Int
    val member_type: ProjectMembershipMember
    val updated_at: Double?
    val created_at: Double?
}
