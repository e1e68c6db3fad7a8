/*
 * Lists every task status type as a single-select toggle and reports the resulting status, or
 * null, to an optional listener. Row clicks and selectStatus share toggleSelection, so the stored
 * status, the redrawn rows and the callback always change together. Item ids are positions, which
 * hold because the status list is fixed when the adapter is built.
 */
package com.quadaro.meistertask.features.project.filter.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TaskStatusBinding2
import app.projectlist.viewholder.BaseViewHolder
import com.quadaro.shared.util.ProjectFilter

class TaskStatusFilterAdapter : RecyclerView.Adapter<BaseViewHolder>() {
    init {
        setHasStableIds(true)
    }

    private val statuses = ProjectFilter.TaskStatus.Type.entries.toList()

    private var onStatusSelectedListener: ((ProjectFilter.TaskStatus.Type?) -> Unit)? = null

    private var selectedStatus: ProjectFilter.TaskStatus.Type? = null

    fun setOnStatusSelectedListener(listener: ((ProjectFilter.TaskStatus.Type?) -> Unit)?) {
        onStatusSelectedListener = listener
    }

    override fun getItemId(position: Int) = position.toLong()

    override fun getItemCount() = statuses.count()

    fun clearListener() {
        onStatusSelectedListener = null
    }

    private fun getStatus(position: Int): ProjectFilter.TaskStatus.Type = statuses[position]

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val binding = holder.binding
        if (binding is TaskStatusBinding2) {
            val type = getStatus(position)
            binding.taskStatusNameRes = type.nameStringRes
            binding.isSelected = type == selectedStatus

            // The handler is reset on each bind, so a reused row toggles the status it currently
            // shows.
            binding.root.setOnClickListener { toggleSelection(type) }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun toggleSelection(value: ProjectFilter.TaskStatus.Type?) {
        selectedStatus = when (selectedStatus) {
            value -> null
            else -> value
        }
        // Every row is redrawn because the old selected row's position is not kept; the listener
        // is called only after the new state is stored.
        notifyDataSetChanged()
        onStatusSelectedListener?.invoke(selectedStatus)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = TaskStatusBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewHolder(binding)
    }

    /**
     * Selects the status: passing the status that is already selected keeps it selected.
     */
    fun selectStatus(selectedTaskStatus: ProjectFilter.TaskStatus.Type?) {
        // Passing the current status is a no-op, and passing null with a status selected clears
        // it, because toggleSelection then takes its else branch with null.
        if (selectedTaskStatus != selectedStatus) toggleSelection(selectedTaskStatus)
    }
}
