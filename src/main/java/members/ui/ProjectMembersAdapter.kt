/*
 * Shows a list of SelectionState items as member rows, headings, plain text lines and an empty
 * view, with ProjectMemberItemCallback diffing each list submitted to the ListAdapter.
 * getItemViewType maps each state kind to a view-type constant, onCreateViewHolder inflates the
 * binding for that constant, and onBindViewHolder branches on the binding class to fill it in.
 * These three must stay in step: a new state kind needs a constant, an inflate branch and a bind
 * branch. Person and group rows share one layout and receive the item's view observable plus the
 * role listener.
 */
package members.ui

import addmember.SelectionState
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.databinding.ItemTextBinding
import app.databinding.ItemTextViewBinding
import app.databinding.PersonItemBinding
import app.databinding.ViewClickBinding
import app.projectlist.viewholder.BaseViewHolder
import diff.ProjectMemberItemCallback

class ProjectMembersAdapter
    : ListAdapter<SelectionState, BaseViewHolder>(ProjectMemberItemCallback()) {

    // Shared by all person and group rows; each bind hands the row the current value, which may be
    // null.
    private var roleListener: ProjectMemberViewObservable.RoleChangeListener? = null

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is SelectionState.GroupSelection -> VIEW_TYPE_GROUP_MEMBER
            is SelectionState.IndexSelection -> VIEW_TYPE_HEADING
            is SelectionState.PersonSelection -> VIEW_TYPE_PERSON_MEMBER
            is SelectionState.PositionSelection -> VIEW_TYPE_TEXT
            SelectionState.EmptySelection -> VIEW_TYPE_EMPTY
        }
    }

    // Groups and persons use their own ids, heading and text rows use the resource id they carry,
    // and the empty item falls back to its object hash.
    override fun getItemId(position: Int): Long {
        return when (val item = getItem(position)) {
            is SelectionState.GroupSelection -> item.groupId
            is SelectionState.IndexSelection -> item.index.toLong()
            is SelectionState.PersonSelection -> item.personId
            is SelectionState.PositionSelection -> item.position.toLong()
            SelectionState.EmptySelection -> item.hashCode().toLong()
        }
    }

    // Person and group types both inflate PersonItemBinding; any value without a branch here
    // throws, so each type that getItemViewType returns needs a case.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            VIEW_TYPE_PERSON_MEMBER, VIEW_TYPE_GROUP_MEMBER -> {
                val binding = PersonItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BaseViewHolder(binding)
            }

            VIEW_TYPE_HEADING -> {
                val binding = ItemTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BaseViewHolder(binding)
            }

            VIEW_TYPE_EMPTY -> {
                val binding = ViewClickBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BaseViewHolder(binding)
            }

            VIEW_TYPE_TEXT -> {
                val binding = ItemTextViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BaseViewHolder(binding)
            }

            else -> {
                throw RuntimeException("Wrong viewType: $viewType for ProjectMembersAdapter")
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val binding = holder.binding
        // ViewClickBinding, used for the empty item, has no branch, so that row is shown as
        // inflated with no data bound.
        when (binding) {
            is PersonItemBinding -> {
                // Any other state leaves the row's earlier observable in place, since only the two
                // member kinds assign one.
                when (val item = getItem(position)) {
                    is SelectionState.GroupSelection -> {
                        binding.viewObservable = item.projectMemberViewObservable
                    }
                    is SelectionState.PersonSelection -> {
                        binding.viewObservable = item.projectMemberViewObservable
                    }
                    else -> {
                        // Do Nothing
                    }
                }
                binding.listener = roleListener
                // Applies the new observable and listener at once, so a recycled row does not
                // briefly show the previous item's data.
                binding.executePendingBindings()
            }
            is ItemTextBinding -> {
                // The cast depends on getItemViewType giving ItemTextBinding rows only to IndexSelection
                // items.
                val item = getItem(position) as SelectionState.IndexSelection
                // IndexSelection.index goes straight to getString, so it must be a valid string
                // resource id or the call throws.
                val text = holder.itemView.resources.getString(item.index)
                binding.textView.text = text
            }
            is ItemTextViewBinding -> {
                // The cast relies on getItemViewType sending only PositionSelection items to
                // VIEW_TYPE_TEXT rows.
                val item = getItem(position) as SelectionState.PositionSelection
                // PositionSelection.position is read as a string resource id.
                val text = holder.itemView.resources.getString(item.position)
                binding.root.text = text
            }
        }
    }

    companion object {
        /**
         * getItemViewType and onCreateViewHolder only compare against these values, so they must
         * stay distinct; the person and group types differ here but still inflate the same layout.
         */
        private const val VIEW_TYPE_PERSON_MEMBER = 0
        private const val VIEW_TYPE_GROUP_MEMBER = 1
        private const val VIEW_TYPE_HEADING = -11
        private const val VIEW_TYPE_EMPTY = -22
        private const val VIEW_TYPE_TEXT = -33
    }
}
