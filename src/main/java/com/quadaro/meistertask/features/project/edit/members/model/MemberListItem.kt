package com.quadaro.meistertask.features.project.edit.members.model

import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Role

/** A row of a project's member list: a group or a person (a member or an invite). */
sealed class MemberListItem {
    abstract val id: Long
    abstract val role: Role.Type?

    /** Unique among the rows of the list. */
    abstract val key: String

    data class GroupSummary(
        override val id: Long,
        val name: String,
        val memberCount: Int = 0,
        override val role: Role.Type? = null,
        val teamId: Long? = null,
    ) : MemberListItem() {
        override val key: String get() = "group-$id"
    }

    data class PersonItem(
        val person: Person,
        val isInvited: Boolean = false,
        override val role: Role.Type? = null,
        val showInviteResend: Boolean = isInvited,
    ) : MemberListItem() {
        override val id: Long get() = person.remoteId

        // An invite by e-mail has no person id yet: its address tells it apart
        override val key: String get() = if (isInvited) "invite-${person.email}" else "person-$id"
    }
}
