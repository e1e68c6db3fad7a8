/*
 * Shows a five-column grid of month days for picking the day a monthly recurrence falls on, and
 * reports each pick through OnDateChangeListener. The view owns a MonthDayAdapter that builds one
 * MonthDayItem for each day from 1 to numberOfDaysInMonth. Entry 32 is titled with the
 * last-day-of-month string and gets its own view type and a wider cell through
 * LastDaySpanSizeLookup. Setting numberOfDaysInMonth or onDateChangeListener pushes the value into
 * the adapter, and a new day count also rebuilds the item decoration. Selection state lives in the
 * items themselves: taps toggle it and clearSelection resets it.
 */
package com.quadaro.meistertask.features.project.recurringtasks.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.R
import com.quadaro.meistertask.databinding.MonthViewDayBinding
import com.quadaro.meistertask.databinding.MonthViewLastDayBinding
import com.quadaro.meistertask.domain.recurring.interval.model.MonthDayItem
import com.quadaro.meistertask.util.SectionItemDecoration
import com.quadaro.meistertask.view.viewholders.BindingViewHolder
import com.quadaro.shared.model.RecurringEvent

class RecurringIntervalMonthView : RecyclerView {
    /**
     * Defaults to 32 so that the grid includes the last-day entry; the decoration flag and the
     * adapter's item list both follow this value.
     */
    var numberOfDaysInMonth = 32
        set(days) {
            field = days
            updateItemDecoration()
            (adapter as? MonthDayAdapter)?.setNumberOfDays(days)
        }
    var month: Int = -1

    private var itemDecoration: SectionItemDecoration? = null

    var onDateChangeListener: OnDateChangeListener? = null
        set(value) {
            field = value
            (adapter as? MonthDayAdapter)?.setDateChangeListener(value)
        }

    /**
     * The day number preselected whenever the adapter builds its items, matched against 1..32.
     */
    private val selectedDay: Int?

    constructor(context: Context, selectedDay: Int? = null, attributeSet: AttributeSet? = null, defStyle: Int = 0) :
            super(context, attributeSet, defStyle) {
        this.selectedDay = selectedDay
        setupView()
    }

    private fun updateItemDecoration() {
        // Removing the previous decoration first keeps a single SectionItemDecoration attached;
        // otherwise each change of the day count would stack another one.
        itemDecoration?.let { removeItemDecoration(it) }
        // 2131165383 is the dimension resource handed to the decoration
        addItemDecoration(SectionItemDecoration(context, 2131165383, numberOfDaysInMonth == 32).also { itemDecoration = it })
    }

    private fun setupView() {
        // The adapter starts from the default day count, because the property's default value does
        // not run its setter.
        adapter = MonthDayAdapter(context, selectedDay, numberOfDaysInMonth)
        val layoutManager = GridLayoutManager(context, 5)
        // Positions 0 to 30 each take one of the five spans, and position 31 takes four.
        layoutManager.setSpanSizeLookup(LastDaySpanSizeLookup())
        setLayoutManager(layoutManager)
        val padding = context.resources.getDimensionPixelSize(R.dimen.base_padding)
        setPadding(padding, padding,padding, padding)
        clipToPadding=false;
        updateItemDecoration()
    }

    fun clearSelection() {
        (adapter as? MonthDayAdapter)?.clearSelection()
    }

    class MonthDayAdapter(
        private val context: Context,
        private val selectedDay: Int?,
        private var numberOfDays: Int
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var dateChangeListener: OnDateChangeListener? = null
        var beforeDaySelectedListener: (MonthDayItem?) -> Unit = {}
        private var items: List<MonthDayItem> = emptyList()

        init {
            populateDays()
        }

        private fun populateDays() {
            val days = ArrayList<MonthDayItem>()
            // With numberOfDays 32 this gives titles "1" to "31" plus the last-day string; with 30
            // it gives only "1" to "30" and no special entry.
            for (i in 1..numberOfDays) {
                // the 32nd entry stands for the last day of the month
                val title =
                    if (i == 32)
                        context.getString(R.string.recurring_interval_last_day_of_month)
                    else
                        i.toString()
                // An item is selected only when selectedDay equals its number, so a selectedDay of
                // 32 preselects the last-day entry.
                days.add(
                    MonthDayItem(
                        title,
                        selectedDay!=null && i==selectedDay,
                        RecurringEvent.RecurringType.MONTH.value
                    )
                )
            }
            items = days
            // The whole list is replaced at once, so a full refresh is signalled instead of
            // changes to single items.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            var binding: ViewDataBinding
            // View type 1 occurs only at position 31 and uses the last-day layout. Both layouts
            // send a tap to selectDay with the item they are bound to.
            if (viewType != 1) {
                binding = MonthViewDayBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                    setOnClick { selectDay(getItem()) }
                }
            } else {
                binding = MonthViewLastDayBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                    setOnClick { selectDay(getItem()) }
                }
            }

            return BindingViewHolder(binding)
        }

        /**
         * Only one of the two casts matches a given holder, so each item is bound through the
         * binding type it was created with.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            ((holder as? BindingViewHolder)?.binding as? MonthViewDayBinding)?.let { binding ->
                binding.setItem(items[position])
                binding.p0()
            }
            ((holder as? BindingViewHolder)?.binding as? MonthViewLastDayBinding)?.let { binding ->
                binding.setItem(items[position])
                binding.p0()
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun getItemViewType(position: Int): Int {
            return if (position == 31) 1 else 0
        }

        /**
         * Tapping day 7 while day 5 is selected clears 5 and then switches 7 on. Tapping the
         * already selected day 5 clears it and then switches it back on, so a tap always leaves
         * the tapped day selected.
         */
        private fun selectDay(dayItem: MonthDayItem?) {
            beforeDaySelectedListener(dayItem)
            val selectedIndex = items.indexOfFirst { it.isSelected }
            items.getOrNull(selectedIndex)?.isSelected = false
            notifyItemChanged(selectedIndex)

            dayItem?.let {
                val newSelectedIndex = items.indexOfFirst { it == dayItem }
                dayItem.isSelected = !dayItem.isSelected
                // the last day of the month is reported as "-1"
                val day =
                    if (dayItem.title == context.getString(R.string.recurring_interval_last_day_of_month)) "-1" else dayItem.title
                // Every tap reports a change with the MONTH type, even when the day was already
                // selected.
                dateChangeListener?.onDateChanged(day, RecurringEvent.RecurringType.MONTH)
                notifyItemChanged(newSelectedIndex)
            }
        }

        /**
         * Rebuilding resets the selection to the constructor's selectedDay, which drops any
         * selection made by tapping.
         */
        fun setNumberOfDays(days: Int) {
            numberOfDays = days
            populateDays()
        }

        fun setDateChangeListener(listener: OnDateChangeListener?) {
            dateChangeListener = listener;
        }

        /**
         * Unlike selectDay, this does not notify the date listener, and only the rows that were
         * selected are refreshed.
         */
        internal fun clearSelection() {
            for ((index, day) in items.withIndex()) {
                if (day.isSelected) {
                    day.isSelected = false
                    this.notifyItemChanged(index)
                }
            }
        }
    }

    class LastDaySpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        /**
         * Positions 0 to 29 fill six rows of five and position 30 starts the seventh row, so the
         * last-day entry at 31 takes the remaining four spans.
         */
        override fun getSpanSize(position: Int) = if (position == 31) 4 else 1
    }
}
