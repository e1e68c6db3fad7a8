package app.tasks.fragment

import com.quadaro.meistertask.sync.network.model.type.ProjectMembershipMember

/**
 * Only the timestamps may be null; projectId, member and role are always set.
 */
interface Membership {
    val createdAt: Double?
    val updatedAt: Double?
    val projectId: Int
    val member: ProjectMembershipMember
    val role: Int
    val id: Int
}
