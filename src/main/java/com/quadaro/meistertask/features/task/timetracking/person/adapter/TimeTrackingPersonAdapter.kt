/*
 * Shows one person's time tracking as a list of view-type codes, rebuilt from the person model and
 * the intervals loaded for it. setPersonModels keeps the first model and asks the overview view
 * model to load its intervals; the load's callback rebuilds the rows and redraws the whole list.
 * Binding turns each position's code into a row, and chart and interval rows get a new view model
 * on each bind after the old one's timer is cancelled or stopped. personModel, workIntervals,
 * items and intervalOffset are set together in rebuildItems, and binding reads all four.
 */
package com.quadaro.meistertask.features.task.timetracking.person.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TimeTrackingAdapterItemBinding
import app.databinding.TimeTrackingChartBinding
import app.projectlist.viewholder.PlainViewHolder
import com.quadaro.meistertask.LayoutIds
import com.quadaro.meistertask.features.task.timetracking.adapter.TimeTrackingChartViewModel
import com.quadaro.meistertask.features.task.timetracking.adapter.TimeTrackingWorkIntervalViewModel
import com.quadaro.meistertask.features.task.timetracking.viewmodel.TimeTrackingOverviewViewModel
import com.quadaro.meistertask.model.PersonWorkIntervalModel
import com.quadaro.shared.model.WorkInterval

/**
 * One person's time tracking: a card with the person's chart, then a card with the add row (a null
 * interval) followed by one row per work interval of the person on the task.
 */
class TimeTrackingPersonAdapter(
    private val listener: TimeTrackingWorkIntervalViewModel.ChartIntervalListener,
    private val overviewViewModel: TimeTrackingOverviewViewModel,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null makes rebuildItems produce no rows, so the list is empty.
     */
    private var personModel: PersonWorkIntervalModel? = null
    private var workIntervals: List<WorkInterval> = emptyList()

    /** View types, as in TimeTrackingAdapter: 0 card top, 1 card bottom, 3 spacer, 10 chart, 20 interval. */
    private var items: List<Int> = emptyList()

    /** Index of the add row; interval rows follow it. */
    private var intervalOffset = 0

    /**
     * Any other code, including 0, gets the card top layout.
     */
    private fun getLayoutId(viewType: Int): Int = when (viewType) {
        1 -> LayoutIds.cardBottom
        3 -> LayoutIds.spacer
        10 -> LayoutIds.timeTrackingChart
        20 -> LayoutIds.time_tracking_adapter_item
        else -> LayoutIds.cardTop
    }

    /**
     * Takes the person's entry (the first one); its intervals are loaded and the rows rebuilt once
     * they arrive.
     */
    fun setPersonModels(personModels: Array<PersonWorkIntervalModel>) {
        // Models after the first are ignored. An empty array clears the rows at once, with no
        // load.
        val model = personModels.firstOrNull()
        personModel = model
        if (model == null) {
            workIntervals = emptyList()
            rebuildItems()
            return
        }
        // Rows change only when this callback runs, so until then the list keeps its previous
        // rows.
        overviewViewModel.loadPersonWorkIntervals(model) { intervals ->
            workIntervals = intervals
            rebuildItems()
        }
    }

    private fun rebuildItems() {
        val rows = mutableListOf<Int>()
        if (personModel != null) {
            // With two intervals the rows are 3,0,10,1,3,0, then 20,20,20, then 1,3. That is 11
            // rows, with intervalOffset 6.
            rows += listOf(3, 0, 10, 1, 3, 0)
            intervalOffset = rows.size
            // The add row plus one row per interval.
            repeat(workIntervals.size + 1) { rows += 20 }
            rows += listOf(1, 3)
        }
        items = rows
        // The row count can change on every rebuild, so the whole list is refreshed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position]

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ChartViewHolder -> {
                val binding = holder.binding
                // The old chart view model's timer is cancelled before it is replaced, so a
                // recycled holder leaves no timer running.
                binding.viewModel?.cancelTimer()
                binding.viewModel = TimeTrackingChartViewModel(
                    binding.root.context,
                    personModel,
                    null,
                    true,
                    overviewViewModel.viewModelScope,
                )
                binding.executePendingBindings()
            }

            is IntervalViewHolder -> {
                val binding = holder.binding
                binding.viewModel?.stopTimer()
                // Row 0 is the add row (no interval); the others show the person's intervals.
                val index = position - intervalOffset
                // With intervalOffset 6, position 8 gives index 2, which shows workIntervals[1].
                val interval = if (index == 0) null else workIntervals[index - 1]
                // The last argument is false only for the last interval row; with no intervals,
                // that is the add row.
                binding.viewModel = TimeTrackingWorkIntervalViewModel(
                    binding.root.context,
                    interval,
                    listener,
                    index != workIntervals.size,
                )
                binding.executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutId = getLayoutId(viewType)
        val inflater = LayoutInflater.from(parent.context)
        // A layout whose binding is neither of these two, or a null binding, is inflated again as
        // a plain holder.
        return when (val dataBinding: ViewDataBinding? = DataBindingUtil.inflate(inflater, layoutId, parent, false)) {
            is TimeTrackingChartBinding -> ChartViewHolder(dataBinding)
            is TimeTrackingAdapterItemBinding -> IntervalViewHolder(dataBinding)
            else -> PlainViewHolder(inflater.inflate(layoutId, parent, false))
        }
    }

    /**
     * Rows leaving the window stop their timers; binding again creates new view models.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        when (holder) {
            is ChartViewHolder -> holder.binding.viewModel?.cancelTimer()
            is IntervalViewHolder -> holder.binding.viewModel?.stopTimer()
        }
    }

    class ChartViewHolder(val binding: TimeTrackingChartBinding) : RecyclerView.ViewHolder(binding.root)
    class IntervalViewHolder(val binding: TimeTrackingAdapterItemBinding) : RecyclerView.ViewHolder(binding.root)
}
