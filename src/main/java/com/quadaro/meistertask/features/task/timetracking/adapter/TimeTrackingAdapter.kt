/*
 * Builds the time tracking list: a chart card that is always present and, when any work intervals
 * exist, a second card with one member row per interval. setWorkIntervals stores the array and
 * rebuilds a list of (view type, stable id) pairs. Binding reads that same array, and member rows
 * find their interval by subtracting workIntervalOffset from the list position. Each bind replaces
 * the row's view model, and each new view model starts its own timer. Rows stop their timer on
 * detach and are bound again on attach, so the timer restarts when the row returns.
 */
package com.quadaro.meistertask.features.task.timetracking.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TimeTrackingChartBinding
import app.databinding.TimeTrackingMemberBinding
import app.projectlist.viewholder.PlainViewHolder
import com.quadaro.meistertask.LayoutIds
import com.quadaro.meistertask.model.PersonWorkIntervalModel
import kotlinx.coroutines.CoroutineScope

class TimeTrackingAdapter(
    private val listener: TimeTrackingMemberViewModel.WorkIntervalListener,
    private val scope: CoroutineScope,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object

    /**
     * Row types 0, 1, 3, 10 and 20 pick layouts in getLayoutId; the Long is the stable id that
     * getItemId returns.
     */
    private var items: MutableList<Pair<Int, Long>> = mutableListOf()
    private var workIntervals: Array<PersonWorkIntervalModel> = emptyArray()

    /**
     * List index of the first member row; it is assigned only when intervals exist.
     */
    private var workIntervalOffset: Int = 0

    init {
        setHasStableIds(true)
    }

    /**
     * Any other type falls back to the card top layout.
     */
    private fun getLayoutId(viewType: Int): Int = when (viewType) {
        0 -> LayoutIds.cardTop
        1 -> LayoutIds.cardBottom
        3 -> LayoutIds.spacer
        10 -> LayoutIds.timeTrackingChart
        20 -> LayoutIds.timeTrackingMemberItem
        else -> LayoutIds.cardTop
    }

    // Each item is a pair of view type and stable id
    private fun rebuildItems() {
        items = mutableListOf()
        items.add(3 to 0L)
        items.add(0 to 1L)
        items.add(10 to 2L)
        items.add(1 to 3L)
        items.add(3 to 4L)

        if (workIntervals.isNotEmpty()) {
            items.add(0 to 5L)
            // The five fixed rows plus this card top make size 6, so the first member row sits at
            // position 6 and the offset is 6.
            workIntervalOffset = items.size
            // Member ids add 1000 to keep clear of the fixed row ids 0 to 7.
            workIntervals.forEach { workInterval -> items.add(20 to (1000 + workInterval.id)) }

            items.add(1 to 6L)
            items.add(3 to 7L)
        }

        // The whole list is replaced, so no finer change notification is attempted.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return items[position].second
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].first
    }

    fun setWorkIntervals(personWorkIntervals: Array<PersonWorkIntervalModel>) {
        workIntervals = personWorkIntervals
        rebuildItems()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            10 -> {
                (holder as ChartViewHolder)
                val binding = holder.binding

                // The old view model's timer is cancelled before it is replaced; otherwise it
                // would keep ticking unseen.
                binding.viewModel?.cancelTimer()

                val context = binding.root.context

                // The first entry is the total and the rest are details. With no entries the chart
                // has no view model.
                val totalWorkInterval = workIntervals.firstOrNull() ?: run {
                    binding.viewModel = null
                    binding.executePendingBindings()
                    return
                }
                // With three entries, entry 0 is the total and entries 1 and 2 become the details.
                val detailWorkIntervals  = workIntervals.sliceArray(1 until workIntervals.size)
                binding.viewModel = TimeTrackingChartViewModel(context, totalWorkInterval, detailWorkIntervals, false, scope)
                binding.executePendingBindings()
            }

            20 -> {
                (holder as MemberViewHolder)
                val binding = holder.binding

                // Stops the previous member timer before a new view model is created for this row.
                binding.viewModel?.stopTimer()

                // Position 7 with an offset of 6 maps to interval index 1.
                val intervalPosition = position - workIntervalOffset

                val personWorkInterval = workIntervals[intervalPosition]
                // Every row but the last shows a separator; with three intervals, only index 2 has
                // none.
                binding.viewModel = TimeTrackingMemberViewModel(personWorkInterval, listener, intervalPosition != workIntervals.size - 1, scope)
                binding.executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutId = getLayoutId(viewType)
        // This returns null for layouts without data binding, which then fall to the plain holder
        // below.
        val dataBinding: ViewDataBinding? = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            layoutId,
            parent,
            false,
        )
        return when (dataBinding) {
            is TimeTrackingMemberBinding -> MemberViewHolder(dataBinding)
            is TimeTrackingChartBinding -> ChartViewHolder(dataBinding)
            else -> PlainViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    layoutId,
                    parent,
                    false,
                ),
            )
        }
    }

    /**
     * A member or chart row that comes back into the window is bound again, so its timer runs.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)

        // NO_POSITION means the holder no longer maps to an item, so rebinding would index out of
        // range.
        val position = holder.bindingAdapterPosition
        if ((holder is MemberViewHolder || holder is ChartViewHolder) && position != RecyclerView.NO_POSITION) {
            onBindViewHolder(holder, position)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)

        // Rows leaving the screen stop their timers; onViewAttachedToWindow builds fresh view
        // models when they return.
        when (holder) {
            is MemberViewHolder -> holder.binding.viewModel?.stopTimer()
            is ChartViewHolder -> holder.binding.viewModel?.cancelTimer()
        }
    }

    class ChartViewHolder(val binding: TimeTrackingChartBinding) : RecyclerView.ViewHolder(binding.root)
    class MemberViewHolder(val binding: TimeTrackingMemberBinding) : RecyclerView.ViewHolder(binding.root)
}
