package addmember

import com.quadaro.meistertask.features.project.edit.members.model.MemberListItem

/**
 * True only for a MemberItem wrapping a PersonItem, never UpgradeNagger.
 */
fun AddMemberItem.isInvitedMember(): Boolean = this is AddMemberItem.MemberItem && member is MemberListItem.PersonItem
