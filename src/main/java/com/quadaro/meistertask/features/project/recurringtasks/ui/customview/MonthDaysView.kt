/*
 * Shows a five-column grid of day cells for choosing which day of the month a task repeats on, and
 * reports the chosen day to an OnDateChangeListener. MonthDaysView handles the layout, padding and
 * spacing, and passes the day count and listener on to its MonthAdapter. The adapter builds one
 * RecurringCalendarDayEntity per cell and uses selectDay to keep at most one cell selected. The
 * 32nd cell is a special entry: it spans four columns, has its own view type and is reported as
 * "-1". Setting numberOfDaysInMonth rebuilds both the cells and the spacing decoration.
 */
package com.quadaro.meistertask.features.project.recurringtasks.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DayBinding
import app.databinding.DayItemBinding
import app.projectlist.viewholder.BaseViewHolder
import com.quadaro.meistertask.DimenResources
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.util.SpacingItemDecoration
import com.quadaro.shared.model.RecurringEvent.RecurringType
import model.RecurringCalendarDayEntity

/**
 * Grid of the days of a month used to pick the day a task recurs on.
 */
class MonthDaysView : RecyclerView {

    /**
     * Day number, counted from 1, that starts out selected; null means no cell starts selected.
     */
    private val selectedDay: Int?

    private var spacingDecoration: SpacingItemDecoration? = null
    var month: Int
    /**
     * Defaults to 32, which is the 31 numbered days plus the special last cell. Each assignment
     * rebuilds the spacing and the adapter's cells, so the selection goes back to selectedDay.
     */
    var numberOfDaysInMonth = 32
        set(value) {
            field = value
            updateDecoration()
            (adapter as? MonthAdapter)?.setNumberOfDays(value)
        }

    var onDateChangeListener: OnDateChangeListener? = null
        set(value) {
            field = value
            (adapter as? MonthAdapter)?.setDateChangeListener(value)
        }

    constructor(
        context: Context,
        selectedDay: Int? = null,
        attrs: AttributeSet? = null,
    ) : super(context, attrs) {
        month = -1
        this.selectedDay = selectedDay

        setupView()
    }

    private fun updateDecoration() {
        // Removing the previous decoration first stops decorations from piling up on every change.
        // The flag passed below is true only when the count is 32.
        spacingDecoration?.let { removeItemDecoration(it) }
        spacingDecoration = SpacingItemDecoration(context, DimenResources.dimenSmallS, numberOfDaysInMonth == 32).also {
            addItemDecoration(it)
        }
    }

    /**
     * Sets up the adapter, the grid layout and the spacing
     */
    private fun setupView() {
        val adapter = MonthAdapter(context, selectedDay, numberOfDaysInMonth)
        this.adapter = adapter
        // With 5 columns, positions 0 to 30 fill six full rows plus one cell of a seventh row. The
        // four-column span of position 31 completes that row (1 + 4 = 5).
        val layoutManager = GridLayoutManager(context, 5)
        val spanSizeLookup: GridLayoutManager.SpanSizeLookup = MonthSpanSizeLookup()
        layoutManager.spanSizeLookup = spanSizeLookup
        this.layoutManager = layoutManager
        val padding = resources.getDimensionPixelSize(DimenResources.dimenSmallI)
        setPadding(padding, padding, padding, padding)
        // Lets cells draw into the padding area while the grid scrolls.
        clipToPadding = false
        updateDecoration()
    }

    fun clearSelection() {
        (adapter as? MonthAdapter)?.clearSelection()
    }

    class MonthSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        // The 32nd item spans four columns
        override fun getSpanSize(position: Int): Int {
            return if (position == 31) 4 else 1
        }
    }

    /**
     * The Custom Adapter for a Month View Grid
     *
     */
    class MonthAdapter(
        private val context: Context,
        private val selectedDay: Int?,
        private var numberOfDays: Int,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var dateChangeListener: OnDateChangeListener? = null
        private var dayClickListener: ((RecurringCalendarDayEntity?) -> Unit)? = null

        /**
         * populateDays rebuilds this list as a whole, while selectDay and clearSelection change
         * the selected flag of its entries in place.
         */
        private var days: List<RecurringCalendarDayEntity> = listOf()

        init {
            populateDays()
        }

        /**
         * When selecting a day override the day item
         *
         * @param binding: The binding of the clicked item
         * @param view: The current view
         */
        private fun onClickSelectedDay(binding: DayBinding, view: View) {
            selectDay(binding.day)
        }

        private fun onClickDay(binding: DayItemBinding, view: View) {
            selectDay(binding.day)
        }

        /**
         * The Days are populated based on the number of days in the given month
         */
        private fun populateDays() {
            this.days = mutableListOf<RecurringCalendarDayEntity>().apply {
                for (i in 1..numberOfDays) {
                    // Only the 32nd entry is labelled with the string resource; every other entry
                    // shows its number. A count of 28 gives labels "1" to "28" and no special
                    // cell.
                    val day = if (i == 32) context.getString(ResourceIds.resIdE3) else "$i"
                    val isSelected = selectedDay != null && i == selectedDay
                    add(RecurringCalendarDayEntity(day, isSelected, RecurringType.MONTH.value))
                }
            }
            notifyDataSetChanged()
        }

        /**
         * Update Selected day attributes
         *
         * @param dayEntity: Selected day entity
         */
        private fun selectDay(dayEntity: RecurringCalendarDayEntity?) {
            // The click listener runs before the selection changes, so it sees the entity with its
            // old selected flag.
            dayClickListener?.invoke(dayEntity)

            // Clearing the previously selected entry first keeps at most one entry selected.
            val indexOfSelected = days.indexOfFirst { it.selected }
            days.getOrNull(indexOfSelected)?.selected = false
            notifyItemChanged(indexOfSelected)

            if (dayEntity != null) {
                val index = days.indexOf(dayEntity)
                // If the clicked entity was the selected one, the step above has just cleared it,
                // so the toggle sets it back to true. Clicking an already selected "5" therefore
                // leaves "5" selected.
                dayEntity.selected = !dayEntity.selected
                // The special cell is recognised by its label and sent as "-1"; numbered days are
                // sent as their label, e.g. "15".
                val day = if (dayEntity.day == context.getString(ResourceIds.resIdE3)) "-1" else dayEntity.day
                dateChangeListener?.onDaysChanged(day, RecurringType.MONTH)
                notifyItemChanged(index)
            }
        }

        /**
         * @return number of day items
         */
        override fun getItemCount(): Int {
            return days.size
        }

        override fun getItemViewType(position: Int): Int {
            // Position 31 is the 32nd cell, which onCreateViewHolder inflates from DayBinding
            // instead of DayItemBinding.
            val viewType: Int = if (position == 31) {
                1
            } else {
                0
            }
            return viewType
        }

        fun setOnDayClickListener(listener: ((RecurringCalendarDayEntity?) -> Unit)?) {
            dayClickListener = listener
        }

        fun setNumberOfDays(value: Int) {
            numberOfDays = value
            populateDays()
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Each holder is bound through whichever binding type its view type created; a holder
            // that is not a BaseViewHolder is left unbound.
            val binding = (holder as? BaseViewHolder)?.binding

            if (binding is DayItemBinding) {
                binding.day = days[position]
                binding.executePendingBindings()
            }

            if (binding is DayBinding) {
                binding.day = days[position]
                binding.executePendingBindings()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == 1) {
                return DayBinding.inflate(LayoutInflater.from(parent.context), parent, false)!!.run {
                    setOnClick {
                        onClickSelectedDay(this@run, it)
                    }
                    BaseViewHolder(this)
                }
            }
            return DayItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).run {
                setOnClick {
                    onClickDay(this@run, it)
                }
                BaseViewHolder(this)
            }
        }

        fun setDateChangeListener(listener: OnDateChangeListener?) {
            dateChangeListener = listener
        }

        /**
         * Unlike selectDay, this only clears flags and refreshes the rows, without notifying
         * either listener.
         */
        fun clearSelection() {
            days.forEachIndexed { index, dayEntity ->
                if (dayEntity.selected) {
                    dayEntity.selected = false
                    notifyItemChanged(index)
                }
            }
        }
    }
}
