package addmember

import member.MemberListItem

/**
 * True only for a MemberItem wrapping a PersonItem, never UpgradeNagger.
 */
fun AddMemberItem.isInvitedMember(): Boolean = this is AddMemberItem.MemberItem && member is MemberListItem.PersonItem
