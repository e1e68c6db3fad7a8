/*
 * Turns GraphQL query results into Person2 values that carry a per-note Permission. Both public
 * mappers pass each PersonResponse through the private toNoteMember extension, which looks up that
 * person's role among the note members and flags whether they are the signed-in user.
 */
package com.quadaro.meisternote.person.repository

import app.discussion.MemberResponse
import app.discussion.PersonResponse
import app.graphql2.GetNoteMembersQuery
import app.graphql2.GetPersonsQuery
import app.graphql2.GetUserQuery
import com.quadaro.meisternote.network.gql.type.Role
import com.quadaro.meisternote.person.Permission
import person.Person2

internal class NoteMemberMapper {
    fun mapNoteMembers(data: GetPersonsQuery.Data, noteMembersData: GetNoteMembersQuery.Data): List<Person2> {
        // Without a signed-in person there is no id to compare for isCurrentUser, so an empty list
        // is returned even when member data exists.
        val currentUserId = data.me?.person?.id ?: return listOf()
        val members = noteMembersData.noteByToken?.noteMemberResponse?.members?.mapNotNull { it?.memberResponse } ?: listOf()
        val teamMembers = data.me?.person?.team?.members?.map { it?.personResponse } ?: listOf()
        val externalMembers = data.externalMembers?.persons?.map { it?.personResponse } ?: listOf()
        // Team members come first, then external persons, and nothing deduplicates them, so a
        // person in both lists yields two entries.
        val notePersons = teamMembers + externalMembers
        // Null entries are dropped, but persons absent from the note's members are still kept,
        // with Viewing permission.
        return notePersons.mapNotNull {
            it?.toNoteMember(
                currentUserId = currentUserId,
                members = members,
            )
        }
    }

    fun mapMemberData(data: GetUserQuery.Data): Person2? {
        val person = data.me?.person?.personResponse ?: return null
        // Passing the person's own id makes isCurrentUser true, and with an empty members list the
        // permission is always Viewing.
        return person.toNoteMember(
            currentUserId = person.id,
            members = listOf(),
        )
    }

    private fun PersonResponse.toNoteMember(
        currentUserId: Long,
        members: List<MemberResponse>,
    ): Person2 {
        val isDisabled = disabled || meistertaskDisabled
        val isMe = id == currentUserId
        // If a memberId repeats, the first match wins.
        val noteMember = members.firstOrNull { it.memberId == id }
        // ADMIN and MEMBER both map to Editing, while unknown or missing roles fall back to
        // Viewing, so a team member who is not on the note gets Viewing.
        val permission = when (noteMember?.role) {
            Role.ADMIN -> Permission.Editing
            Role.COMMENTER -> Permission.Commenting
            Role.MEMBER -> Permission.Editing
            Role.VIEWER -> Permission.Viewing
            Role.UNKNOWN__ -> Permission.Viewing
            null -> Permission.Viewing
        }
        return Person2(
            id = id,
            isDisabled = isDisabled,
            firstName = firstname,
            lastName = lastname,
            avatarUrl = avatar,
            isCurrentUser = isMe,
            permission = permission,
        )
    }
}
