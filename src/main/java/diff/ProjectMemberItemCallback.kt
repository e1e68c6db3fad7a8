package diff

import addmember.SelectionState
import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/**
 * Tells the member list which rows stand for the same group or person, so a role change updates
 * the row in place.
 */
class ProjectMemberItemCallback : DiffUtil.ItemCallback<SelectionState>() {

    override fun areItemsTheSame(oldItem: SelectionState, newItem: SelectionState): Boolean = when (newItem) {
        is SelectionState.GroupSelection -> oldItem is SelectionState.GroupSelection && oldItem.groupId == newItem.groupId
        is SelectionState.PersonSelection -> oldItem is SelectionState.PersonSelection && oldItem.personId == newItem.personId
        is SelectionState.IndexSelection -> oldItem is SelectionState.IndexSelection && oldItem.index == newItem.index
        is SelectionState.PositionSelection -> oldItem is SelectionState.PositionSelection && oldItem.position == newItem.position
        SelectionState.EmptySelection -> oldItem == SelectionState.EmptySelection
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: SelectionState, newItem: SelectionState): Boolean = oldItem == newItem
}
