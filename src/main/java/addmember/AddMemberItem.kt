/*
 * Models add-member list rows: an upgrade prompt, or a member with its search state.
 */
package addmember

import com.quadaro.meistertask.features.project.edit.members.model.MemberListItem
import com.quadaro.meistertask.features.project.edit.addmember.model.AddMemberSearchItemState

sealed interface AddMemberItem {

    data object UpgradeNagger : AddMemberItem

    data class MemberItem(val member: MemberListItem, val state: AddMemberSearchItemState) : AddMemberItem {
        /**
         * Printed name reads Member rather than MemberItem.
         */
        override fun toString(): String = "Member(member=$member, state=$state)"
    }
}
