/*
 * Maps shared Group and Person models into member list items.
 */
package app.mapping2

import com.quadaro.meistertask.features.project.edit.members.model.MemberListItem
import com.quadaro.shared.model.Group
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Role

/**
 * A null group name falls back to unknownGroupName. For example, a nameless group with 3 active
 * persons gives that name and memberCount 3.
 */
fun Group.toGroupSummary(unknownGroupName: String, role: Role.Type? = null) =
    MemberListItem.GroupSummary(
        id = this.remoteId,
        name = this.name ?: unknownGroupName,
        memberCount = this.activePersons.size,
        role = role,
        teamId = this.teamId,
    )

fun Person.toPersonItem(role: Role.Type? = null) =
    MemberListItem.PersonItem(this, role = role)
