package addmember

import com.quadaro.meistertask.features.project.edit.members.model.MemberListItem

/**
 * True only for a MemberItem wrapping a PersonItem, never UpgradeNagger.
 */
fun AddMemberItem.isInvitedMember(): Boolean = this is AddMemberItem.MemberItem && member is MemberListItem.PersonItem

/**
 * The invite a tapped member row stands for: an invited person known only by email is an email
 * invite, a group summary invites the group with that id and name.
 */
fun MemberListItem.toInviteTarget(): InviteTarget = when (this) {
    is MemberListItem.PersonItem ->
        if (isInvited) InviteTarget.EmailTarget(person.email, role) else InviteTarget.PersonTarget(person, role)
    is MemberListItem.GroupSummary ->
        InviteTarget.GroupTarget(com.quadaro.shared.model.Group().also { it.remoteId = id; it.name = name; it.teamId = teamId }, role)
}
