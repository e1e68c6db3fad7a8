/*
 * Lists every task schedule type as a single-select toggle and reports the resulting selection, or
 * null, to an optional listener. Row clicks and selectType both go through toggleSelection, which
 * updates the stored type, redraws all rows and then notifies. Item ids are positions, which hold
 * because the type list is fixed when the adapter is built.
 */
package com.quadaro.meistertask.features.project.filter.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TaskStatusBinding2
import app.projectlist.viewholder.BaseViewHolder
import com.quadaro.shared.util.ProjectFilter

class TaskScheduleFilterAdapter : RecyclerView.Adapter<BaseViewHolder>() {
    init {
        setHasStableIds(true)
    }

    private val types = ProjectFilter.TaskSchedule.Type.entries.toList()

    private var onTypeSelectedListener: ((ProjectFilter.TaskSchedule.Type?) -> Unit)? = null

    private var selectedType: ProjectFilter.TaskSchedule.Type? = null

    fun setOnTypeSelectedListener(listener: ((ProjectFilter.TaskSchedule.Type?) -> Unit)?) {
        onTypeSelectedListener = listener
    }

    override fun getItemId(position: Int) = position.toLong()

    override fun getItemCount() = types.count()

    fun clearListener() {
        onTypeSelectedListener = null
    }

    private fun getType(position: Int): ProjectFilter.TaskSchedule.Type = types[position]

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val binding = holder.binding
        if (binding is TaskStatusBinding2) {
            val type = getType(position)
            binding.taskStatusNameRes = type.nameStringRes
            binding.isSelected = type == selectedType
            binding.root.setOnClickListener { toggleSelection(type) }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun toggleSelection(value: ProjectFilter.TaskSchedule.Type?) {
        // Choosing the current type clears it and anything else replaces it: with A selected,
        // choosing A gives null and choosing B gives B.
        selectedType = when (selectedType) {
            value -> null
            else -> value
        }
        notifyDataSetChanged()
        onTypeSelectedListener?.invoke(selectedType)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = TaskStatusBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewHolder(binding)
    }

    /**
     * Selects the type: passing the type that is already selected keeps it selected.
     */
    fun selectType(selectedTaskStatus: ProjectFilter.TaskSchedule.Type?) {
        // The guard turns the toggle into a plain set: passing the current type, or null when
        // nothing is selected, changes nothing and does not call the listener.
        if (selectedTaskStatus != selectedType) toggleSelection(selectedTaskStatus)
    }
}
