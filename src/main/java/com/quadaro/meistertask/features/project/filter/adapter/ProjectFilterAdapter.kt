/*
 * Builds one full-size page per project filter and binds each page to an options adapter that
 * lives as long as this adapter. The filters list fixes the page order and count. Because
 * getItemViewType returns the position, onCreateViewHolder looks the filter up by view type to
 * choose a tag page, a subtasks switch or a plain list page. onBindViewHolder then attaches the
 * matching options adapter, applyActiveFilters pushes saved selections into those adapters, and
 * reset detaches every listener.
 */
package com.quadaro.meistertask.features.project.filter.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SwitchBinding
import com.quadaro.meistertask.features.project.filter.ui.FilterTagAdapter
import com.quadaro.meistertask.features.project.filter.ui.ProjectFilterRecyclerView
import com.quadaro.meistertask.features.project.filter.ui.ProjectFilterView
import com.quadaro.meistertask.features.project.filter.ui.TagFilterView
import com.quadaro.shared.util.ProjectFilter
import app.projectlist.viewholder.BaseViewHolder
import app.projectlist.viewholder.PlainViewHolder

/**
 * isScheduleEnabled and isSubtasksEnabled only decide, at construction, whether the schedule and
 * subtasks pages exist. isSubtasksVisibilityEnabled is mutable state that is read whenever the
 * switch page binds.
 */
internal class ProjectFilterAdapter(
    private val isScheduleEnabled: Boolean,
    private val isSubtasksEnabled: Boolean,
    private var isSubtasksVisibilityEnabled: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var tagFilterListener: ((ProjectFilter.Tags.Type) -> Unit)? = null
    /**
     * Stays null whenever isSubtasksEnabled is false, because setOnSubtasksChecked discards any
     * value in that case.
     */
    private var subtasksCheckedListener: ((Boolean) -> Unit)? = null

    /**
     * Page order is assignee 0, tags 1, watcher 2, due date 3 and task status 4, followed by
     * schedule and subtasks when they are enabled. With schedule off and subtasks on, subtasks
     * sits at position 5 and getItemCount returns 6.
     */
    private val filters = mutableListOf<ProjectFilter>(
        ProjectFilter.AssigneeFilter(),
        ProjectFilter.Tags(),
        ProjectFilter.WatcherFilter(),
        ProjectFilter.DueDate(),
        ProjectFilter.TaskStatus(),
    )
        .also {
            if (isScheduleEnabled) {
                it += ProjectFilter.TaskSchedule()
            }
            if (isSubtasksEnabled) {
                it += ProjectFilter.SubtasksFilter()
            }
        }

    private val memberFilterAdapter = AssigneeFilterAdapter()
    /**
     * A second AssigneeFilterAdapter instance: onBindViewHolder gives it to the watcher page, and
     * applyActiveFilters feeds it watcherId.
     */
    private val sectionFilterAdapter = AssigneeFilterAdapter()
    private val tagAdapter = FilterTagAdapter()
    private val dueDateAdapter = FilterDueDateAdapter()
    private val taskStatusAdapter = TaskStatusFilterAdapter()
    /**
     * Null when schedule is disabled; no TaskSchedule entry exists then, so this null is never
     * bound.
     */
    private val scheduleAdapter = if (isScheduleEnabled) TaskScheduleFilterAdapter() else null

    override fun getItemCount() = filters.size

    /**
     * Every position gets its own view type, so one filter page's holder is never reused for
     * another. onCreateViewHolder relies on this to treat viewType as a position.
     */
    override fun getItemViewType(position: Int) = position

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // For an out-of-range type, getOrNull gives null, which falls through to the plain list
        // page.
        val filter = filters.getOrNull(viewType)
        return if (filter is ProjectFilter.Tags) {
            createFilterViewHolder(
                TagFilterView(parent.context).also {
                    // Forwards through the field, so a later setOnTagFilterSelect or reset
                    // also reaches a TagFilterView that already exists.
                    it.onFilterSelect = { type -> tagFilterListener?.invoke(type) }
                }
            )
        } else if (filter is ProjectFilter.SubtasksFilter) {
            BaseViewHolder(
                SwitchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    .also {
                        it.root.setMatchParentLayoutParams()
                    }
            )
        } else {
            createFilterViewHolder(ProjectFilterRecyclerView(parent.context))
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Null for the subtasks switch holder, whose root is not a ProjectFilterView, so each
        // safe-call adapter assignment below is skipped for it.
        val projectFilterView = holder.itemView as? ProjectFilterView
        val recyclerView = projectFilterView?.recyclerView

        val filter = getFilter(position)

        if (filter is ProjectFilter.TaskStatus) {
            recyclerView?.adapter = taskStatusAdapter
        } else if (filter is ProjectFilter.DueDate) {
            recyclerView?.adapter = dueDateAdapter
        } else if (filter is ProjectFilter.WatcherFilter) {
            recyclerView?.adapter = sectionFilterAdapter
        } else if (filter is ProjectFilter.AssigneeFilter) {
            recyclerView?.adapter = memberFilterAdapter
        } else if (filter is ProjectFilter.Tags) {
            recyclerView?.adapter = tagAdapter
        } else if (filter is ProjectFilter.TaskSchedule) {
            recyclerView?.adapter = scheduleAdapter
        } else if (filter is ProjectFilter.SubtasksFilter) {
            ((holder as BaseViewHolder).binding as SwitchBinding).apply {
                // Read at bind time, so a change made by setSubtasksVisible or applyActiveFilters
                // shows only when this page is bound again.
                isEnabled = isSubtasksVisibilityEnabled
                executePendingBindings()
                // Each bind replaces the previous listener. The switch forwards through the field,
                // so clearing the field via reset or setOnSubtasksChecked silences it.
                toggle.setOnCheckedChangeListener { _, isChecked ->
                    subtasksCheckedListener?.invoke(isChecked)
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun applyActiveFilters(activeFilters: List<ProjectFilter>) {
        // Each entry updates only the options adapter of its own type, and a later entry of the
        // same type overwrites an earlier one. Adapters whose type is absent from activeFilters
        // are not touched.
        for (filter in activeFilters) {
            filter.apply {
                if (this is ProjectFilter.DueDate) {
                    dueDateAdapter.selectedDueDate = type
                    // The field is set directly here, so the due-date list is refreshed
                    // explicitly; the tag adapter refreshes itself inside setSelectedTagIds.
                    dueDateAdapter.notifyDataSetChanged()
                } else if (this is ProjectFilter.Tags) {
                    tagAdapter.setSelectedTagIds(tagIds)
                } else if (this is ProjectFilter.TaskStatus) {
                    taskStatusAdapter.selectStatus(type)
                } else if (this is ProjectFilter.TaskSchedule) {
                    scheduleAdapter?.selectType(type)
                } else if (this is ProjectFilter.WatcherFilter) {
                    sectionFilterAdapter.setSelectedAssigneeId(watcherId)
                } else if (this is ProjectFilter.AssigneeFilter) {
                    memberFilterAdapter.setSelectedAssigneeId(assigneeId)
                } else if (this is ProjectFilter.SubtasksFilter) {
                    // Only stored; the switch picks it up on its next bind.
                    isSubtasksVisibilityEnabled = areSubtasksVisible
                }
            }
        }
    }

    fun indexOfFilter(
        projectFilter: ProjectFilter
    ): Int {
        // Returns -1 when no entry equals projectFilter, for example a TaskSchedule when schedule
        // is disabled.
        return filters.indexOf(projectFilter)
    }

    fun getFilter(
        position: Int
    ): ProjectFilter {
        // Throws IndexOutOfBoundsException for a position outside 0 until getItemCount().
        return filters[position]
    }

    /**
     * Drops every callback, including the tag chips' listener and the subtasks switch listener.
     * The filter list and the subtasks flag are left as they are.
     */
    fun reset() {
        tagFilterListener = null
        setOnSubtasksChecked(null)
        memberFilterAdapter.clearListener()
        sectionFilterAdapter.clearListener()
        tagAdapter.clearListener()
        dueDateAdapter.clearListener()
        taskStatusAdapter.clearListener()
        scheduleAdapter?.clearListener()
    }

    fun setOnTagFilterSelect(
        listener: ((ProjectFilter.Tags.Type) -> Unit)?
    ) {
        tagFilterListener = listener
    }

    fun setOnSubtasksChecked(value: ((Boolean) -> Unit)?) {
        // With subtasks disabled there is no switch page, so any value is discarded and the field
        // stays null.
        if (isSubtasksEnabled) {
            subtasksCheckedListener = value
        } else {
            subtasksCheckedListener = null
        }
    }

    fun setSubtasksVisible(
        visible: Boolean
    ) {
        // Takes effect on the next bind of the switch page.
        isSubtasksVisibilityEnabled = visible
    }

    /**
     * Returns the same instance the assignee page is bound to, so callers can feed it data or
     * listeners directly.
     */
    fun getMemberFilterAdapter(): AssigneeFilterAdapter {
        return memberFilterAdapter
    }

    fun getTaskStatusAdapter(): TaskStatusFilterAdapter {
        return taskStatusAdapter
    }

    fun getSectionFilterAdapter(): AssigneeFilterAdapter {
        return sectionFilterAdapter
    }

    fun getTagAdapter(): FilterTagAdapter {
        return tagAdapter
    }

    fun getDueDateAdapter(): FilterDueDateAdapter {
        return dueDateAdapter
    }

    /**
     * Null when schedule is disabled.
     */
    fun getScheduleAdapter(): TaskScheduleFilterAdapter? {
        return scheduleAdapter
    }

    /**
     * Only called with views that implement ProjectFilterView; the cast throws for any other view.
     */
    private fun createFilterViewHolder(
        projectFilterView: View
    ): PlainViewHolder {
        (projectFilterView as ProjectFilterView).recyclerView
            .apply {
                // On ProjectFilterRecyclerView the inner list is the view itself, so the layout
                // manager goes on the page.
                layoutManager = LinearLayoutManager(projectFilterView.context)
            }
        projectFilterView.setMatchParentLayoutParams()
        return PlainViewHolder(projectFilterView)
    }

    private fun View.setMatchParentLayoutParams() {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
}
