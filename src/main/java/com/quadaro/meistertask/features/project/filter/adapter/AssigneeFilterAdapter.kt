/*
 * Shows people as selectable rows with at most one marked selected, tracked by remote id, and
 * passes taps to an optional callback. submitList records each person's index by remote id so
 * updateSelection can refresh only the previously and newly selected rows. Row taps and
 * setSelectedAssigneeId both go through updateSelection. Item ids are the people's remote ids,
 * with stable ids enabled.
 */
package com.quadaro.meistertask.features.project.filter.adapter

import android.util.LongSparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PersonSelectBinding
import app.projectlist.viewholder.BaseViewHolder
import com.quadaro.meistertask.util.extension.createDiffCallback
import com.quadaro.shared.model.Person

class AssigneeFilterAdapter(
    private var onPersonSelectedListener: ((Person) -> Unit)? = null
) : ListAdapter<Person, RecyclerView.ViewHolder>(createDiffCallback()) {

    init {
        setHasStableIds(true)
    }

    /**
     * -1 stands for no selection and matches no entry in positionById.
     */
    private var selectedAssigneeId: Long = -1

    private val positionById = LongSparseArray<Int>()

    private fun findPositions(newCurrentAssigneeId: Long): Pair<Int, Int> {
        // With id 5 selected at index 2 and new id 9 at index 4, this returns (2, 4); an id
        // missing from the map gives -1 and that row is not notified.
        val previousPosition = positionById[selectedAssigneeId, -1]
        val newPosition = positionById[newCurrentAssigneeId, -1]
        return previousPosition to newPosition
    }

    private fun updateSelection(getSetCurrentAssigneeId: Long) {
        val (old, new) = findPositions(getSetCurrentAssigneeId)
        if (old != -1) {
            notifyItemChanged(old)
        }
        if (new != -1) {
            notifyItemChanged(new)
        }
        // Stored only after the lookups, since findPositions reads the current id as the previous
        // one.
        selectedAssigneeId = getSetCurrentAssigneeId
    }

    override fun getItemId(position: Int): Long {
        return getItem(position).remoteId
    }

    override fun submitList(list: MutableList<Person>?) {
        super.submitList(list)
        if (list?.isNotEmpty() == true) {
            positionById.clear()
            list.forEachIndexed { index, person -> positionById.put(person.remoteId, index) }
        }
    }

    fun clearListener() {
        onPersonSelectedListener = null
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BaseViewHolder) {
            if (holder.binding is PersonSelectBinding) {
                val person = getItem(position)
                holder.binding.person = person
                holder.binding.isSelected = person.remoteId == selectedAssigneeId
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = PersonSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = BaseViewHolder(binding)
        holder.itemView.setOnClickListener {
            val person = (holder.binding as PersonSelectBinding).person ?: return@setOnClickListener
            // Tapping the selected person passes -1 and clears the selection; the listener gets
            // the tapped person in both cases, so its argument alone does not tell select from
            // deselect.
            updateSelection(if (person.remoteId == selectedAssigneeId) -1 else person.remoteId)
            onPersonSelectedListener?.invoke(person)
        }

        return holder
    }

    fun setSelectedAssigneeId(personId: Long?) {
        updateSelection(personId ?: -1)
    }

    /**
     * Sets a listener which will be notified if selection changes
     */
    fun setOnPersonSelectedListener(listener: ((Person) -> Unit)?) {
        this.onPersonSelectedListener = listener
    }
}
