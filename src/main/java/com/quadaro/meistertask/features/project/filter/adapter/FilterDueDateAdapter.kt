/*
 * Shows each due-date filter type as a radio row, keeps at most one selected and reports changes
 * to a listener. Every bound row gets a DueDateOption holding whether it is selected and the
 * shared click lambda. That lambda updates selectedDueDate, calls the listener and refreshes only
 * the affected rows.
 */
package com.quadaro.meistertask.features.project.filter.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RadioItemBinding
import app.filter.DueDateOption
import app.projectlist.viewholder.BaseViewHolder
import com.quadaro.shared.util.ProjectFilter

class FilterDueDateAdapter(
    var listener: DueDateSelectionListener? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val dueDateTypes = ProjectFilter.DueDate.types

    /**
     * Assigning this directly notifies no rows, so bound rows show the old state until they are
     * rebound.
     */
    var selectedDueDate: ProjectFilter.DueDate.Type? = null

    override fun getItemCount() = dueDateTypes.count()

    fun clearListener() {
        listener = null
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder)

        val binding = holder.binding as RadioItemBinding
        val dueDate = dueDateTypes[position]
        binding.viewEntity = DueDateOption(dueDate, selectedDueDate == dueDate, onDueDateClicked)
        binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RadioItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return BaseViewHolder(binding)
    }

    /**
     * Clicking the selected type clears it and reports one deselect; clicking another type first
     * reports a deselect for the old one, if any, then a select for the new one, so switching
     * fires two callbacks and refreshes two rows.
     */
    private val onDueDateClicked: (ProjectFilter.DueDate.Type) -> Unit = { dueDate: ProjectFilter.DueDate.Type ->
        if (selectedDueDate == dueDate) {
            listener?.onDueDateDeselected(dueDate)
            selectedDueDate?.let {
                selectedDueDate = null
                notifyItemChanged(dueDateTypes.indexOf(it))
            }
        } else {
            selectedDueDate?.let {
                listener?.onDueDateDeselected(it)
                notifyItemChanged(dueDateTypes.indexOf(it))
            }
            listener?.onDueDateSelected(dueDate)
            selectedDueDate = dueDate
            notifyItemChanged(dueDateTypes.indexOf(dueDate))
        }
    }

    /**
     * Interface to listen for selection change.
     */
    interface DueDateSelectionListener {
        /**
         * Called when an [ProjectFilter.DueDate.Type] is selected.
         */
        fun onDueDateSelected(dueDate: ProjectFilter.DueDate.Type)

        /**
         * Called when an [ProjectFilter.DueDate.Type] is deselected.
         */
        fun onDueDateDeselected(dueDate: ProjectFilter.DueDate.Type)
    }
}
