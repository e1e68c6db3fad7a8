/*
 * Shows a list of people as avatar items and keeps one of them highlighted, tracked by its
 * remoteId in currentAssigneeId. A click on an enabled item goes through onItemClick to
 * selectPerson, which moves the highlight and calls the listener. When the adapter was built with
 * the interface listener, a click on the already highlighted person clears the highlight instead.
 * setMembers replaces the list and the highlighted id. setCurrentAssignee moves the highlight and
 * rebinds only the old and new rows. Stable ids come from each person's remoteId.
 */
package com.quadaro.meistertask.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AvatarItemBinding
import app.projectlist.viewholder.BaseViewHolder
import com.quadaro.meistertask.view.adapter.viewmodels.AssigneeItemViewEntity
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.PersonRoleEntity
import com.quadaro.shared.model.toPerson
import com.quadaro.shared.model.toPersonRoleEntity

class AssigneeAdapter(private var onPersonSelectedListener: ((PersonRoleEntity) -> Unit)?) :
    ListAdapter<AssigneeItemViewEntity, RecyclerView.ViewHolder>(DIFF_UTIL) {

    /**
     * -1 stands for nobody highlighted; selectPerson resets to it on deselect.
     */
    private var currentAssigneeId: Long = -1

    /**
     * The old screens' listener (filter pager, assignee list): a click on the highlighted person
     * deselects it and asks the listener; any other click selects as the lambda does.
     */
    private var personListener: OnPersonSelectedListener? = null

    /**
     * Wraps the interface listener in the lambda form, converting each PersonRoleEntity back to a
     * Person, and also keeps it so selectPerson can take the deselect path.
     */
    constructor(listener: OnPersonSelectedListener) : this({ personRole: PersonRoleEntity -> listener.onPersonSelected(personRole.toPerson()) }) {
        personListener = listener
    }

    interface OnPersonSelectedListener {
        fun onPersonSelected(person: Person?)
        /**
         * The default body does nothing and returns false, so implementers only override it if
         * they handle deselection.
         */
        fun onPersonDeselected(person: Person?): Boolean = false
    }

    /**
     * Shows [members] (their roles are not known here) and highlights [currentAssigneeId].
     */
    fun setMembers(members: List<Person>, currentAssigneeId: Long) {
        this.currentAssigneeId = currentAssigneeId
        // The id is stored before submitList so rows bound from the new list compare against the
        // new highlight; each person becomes an enabled item with role id 0.
        submitList(members.map { AssigneeItemViewEntity(it.toPersonRoleEntity(0)) })
    }

    init {
        // Stable ids rely on getItemId returning the remoteId, so each person should appear once
        // in the list.
        setHasStableIds(true)
    }

    companion object {

        private val DIFF_UTIL = object : DiffUtil.ItemCallback<AssigneeItemViewEntity>() {
            override fun areItemsTheSame(oldItem: AssigneeItemViewEntity, newItem: AssigneeItemViewEntity) =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: AssigneeItemViewEntity, newItem: AssigneeItemViewEntity) =
                newItem.personRoleEntity.remoteId == oldItem.personRoleEntity.remoteId
        }

        /**
         * Clicks are ignored when the holder has no bound entity yet or the item is disabled; the
         * entity is read at click time, so it follows rebinding.
         */
        private fun onItemClick(binding: AvatarItemBinding, adapter: AssigneeAdapter, view: View) {
            binding.viewEntity?.let { assigneeItemViewEntity ->
                if (assigneeItemViewEntity.isItemEnabled) {
                    adapter.selectPerson(assigneeItemViewEntity.personRoleEntity)
                }
            }
        }
    }

    /**
     * Changes the assignee currently highlighted
     *
     * @param personId   the personId of the new assignee
     */
    fun setCurrentAssignee(personId: Long) {
        // The id is changed inside the callback so notifyAssigneeChanged can still find the old
        // row by the old id before the switch.
        notifyAssigneeChanged(personId) {
            this@AssigneeAdapter.currentAssigneeId = personId
        }
    }

    /**
     * Notifies the Adapter to mark the new assignee and remove marking on the old assignee
     */
    private fun notifyAssigneeChanged(newAssigneeId: Long, onIndexFound: () -> Unit) {
        var oldAssigneeIndex = -1
        var newAssigneeIndex = -1
        // Example: items with ids [5, 7], current 5, new 7 gives old index 0 and new index 1, and
        // both rows are rebound after the id becomes 7.
        for (assignee in currentList) {
            val assigneePersonRole = assignee.personRoleEntity
            if (assigneePersonRole.remoteId == currentAssigneeId) {
                oldAssigneeIndex = currentList.indexOf(assignee)
            }
            if (assigneePersonRole.remoteId == newAssigneeId) {
                newAssigneeIndex = currentList.indexOf(assignee)
            }
        }

        // Runs after the scan and before the notifications, so the rebound rows already read the
        // new id in onBindViewHolder.
        onIndexFound()
        notifyItemChanged(oldAssigneeIndex)
        notifyItemChanged(newAssigneeIndex)
    }

    private fun selectPerson(personWithRole: PersonRoleEntity?) {
        personWithRole?.let {
            val listener = personListener
            // Example: highlight on 5, click on 5 with an interface listener: the highlight goes
            // to -1, onPersonDeselected is called and the lambda is skipped. Without that listener
            // the same click selects 5 again and calls the lambda.
            if (listener != null && it.remoteId == currentAssigneeId) {
                notifyAssigneeChanged(-1) { currentAssigneeId = -1 }
                listener.onPersonDeselected(it.toPerson())
                return
            }
            this.setCurrentAssignee(it.remoteId)
            this.onPersonSelectedListener?.invoke(it)
        }
    }

    override fun getItemId(position: Int): Long = getItem(position).personRoleEntity.remoteId

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BaseViewHolder) {
            val binding = holder.binding
            if (binding is AvatarItemBinding) {
                val assigneeViewEntity = getItem(position)
                binding.viewEntity = assigneeViewEntity
                // executePendingBindings applies the values at once so a recycled view does not
                // briefly show the previous row's highlight.
                binding.isCurrentlySelected = assigneeViewEntity.personRoleEntity.remoteId == currentAssigneeId
                binding.executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AvatarItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // One listener per created holder; it passes the holder's binding, so the item it acts on
        // is whatever was last bound there.
        binding.root.setOnClickListener { view -> onItemClick(binding, this, view) }
        return BaseViewHolder(binding)
    }
}
