/*
 * Builds a vertical list of checkbox rows, one per weekday, with names and order taken from the
 * default locale, and reports the checked days to an OnDateChangeListener. Days are numbered from
 * 0 for Sunday to 6 for Saturday whatever day the locale starts the week on, so the initial
 * selection and the reported values share one numbering. Every checkbox change goes through
 * onDayToggled. It updates the selectedIndices set and notifies the listener unless
 * suppressCallbacks is set, as it is during clearSelection.
 */
package com.quadaro.meistertask.features.project.recurringtasks.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.databinding.DayEntityItemBinding
import com.google.android.material.checkbox.MaterialCheckBox
import com.quadaro.meistertask.ColorResources
import com.quadaro.meistertask.ViewIds
import com.quadaro.shared.model.RecurringEvent.RecurringType
import com.quadaro.shared.util.extensions.capitalize
import ui.extensions.setVisible
import model.RecurringCalendarDayEntity
import java.text.DateFormatSymbols
import java.util.Calendar

/**
 * this view displays a list of checkboxes to use to select the day of the
 * week to recur on for recurring task events
 *
 */
class WeekdaySelectorView : LinearLayout {

    private val calendar: Calendar = Calendar.getInstance()
    /**
     * Sunday-based indices, 0 to 6, whose rows start checked.
     */
    private val selectedDays: List<Int>

    /**
     * Kept in insertion order, so reports list days in the order they were checked.
     */
    private val selectedIndices: MutableSet<Int> = mutableSetOf()
    private val weekdayNames: MutableList<String>
    private var suppressCallbacks: Boolean = false
    var onDateChangeListener: OnDateChangeListener? = null

    constructor(
        context: Context,
        listOfSelectedDays: List<Int> = listOf(),
        attrs: AttributeSet? = null,
    ) : super(context, attrs) {
        this.selectedDays = listOfSelectedDays
        // The weekdays array has an empty first slot, which the filter drops, leaving seven names
        // from Sunday to Saturday.
        weekdayNames = DateFormatSymbols.getInstance().weekdays.toList()
            .filter(String::isNotBlank)
            .map { it.capitalize() }
            .toMutableList()

        // In a Monday-first locale Sunday moves to the end, giving Monday to Sunday.
        if (isFirstDayMonday()) {
            val first = weekdayNames[0]
            weekdayNames.removeAt(0)
            weekdayNames.add(first)
        }
        orientation = VERTICAL
        buildDayViews()
    }

    private fun isFirstDayMonday(): Boolean {
        return calendar.firstDayOfWeek == Calendar.MONDAY
    }

    /**
     * @param day the weekday to get the number for
     * @return the index of the selected day of the week
     */
    private fun indexOfWeekday(day: String): Int {
        // In Monday-first order the last name, Sunday, maps to 0 and Monday at position 0 maps to
        // 1, so both orders produce the same numbers.
        return if (isFirstDayMonday()) {
            if (day == weekdayNames[weekdayNames.size - 1]) {
                0
            } else {
                weekdayNames.indexOf(day) + 1
            }
        } else {
            weekdayNames.indexOf(day)
        }
    }

    /**
     * @param dayEntity the day of the week that was toggled
     * @param isChecked true if selected, false otherwise
     */
    private fun onDayToggled(dayEntity: RecurringCalendarDayEntity, isChecked: Boolean) {
        val day = indexOfWeekday(dayEntity.day)
        if (isChecked) {
            selectedIndices += day
        } else {
            selectedIndices -= day
        }

        if (!suppressCallbacks) {
            // The set is sent as a list string; checking Monday and then Wednesday sends "[1, 3]".
            onDateChangeListener?.onDaysChanged(selectedIndices.toList().toString(), RecurringType.WEEK)
        }
    }

    /**
     * Builds the view for a recurring event
     */
    private fun buildDayViews() {
        setBackgroundColor(ContextCompat.getColor(context, ColorResources.colorSmallB0))
        // Use weekday modified with respect to Sunday-Monday beginning of the week
        weekdayNames.forEachIndexed { i, day ->
            val selected = indexOfWeekday(day) in selectedDays
            val dayEntity = RecurringCalendarDayEntity(day, selected, RecurringType.WEEK.value)

            val binding = DayEntityItemBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, false)
            binding.dayEntity = dayEntity
            // The listener is attached before executePendingBindings, so any checked state the
            // binding applies also passes through onDayToggled.
            binding.dayCheckBox.setOnCheckedChangeListener { _, isChecked ->
                onDayToggled(dayEntity, isChecked)
            }

            if (i == weekdayNames.size - 1) {
                binding.dayDivider.setVisible(false)
            }
            binding.executePendingBindings()

            addView(binding.root)
        }
    }

    fun clearSelection() {
        // Stays set for the whole loop, so unchecking each box does not notify anyone, and the
        // listener never hears about the cleared selection.
        suppressCallbacks = true
        selectedIndices.clear()
        for (i in 0 until childCount) {
            // Each row must contain both ids; if either is missing, this throws.
            getChildAt(i).findViewById<LinearLayout>(ViewIds.dayLayout)!!
                .findViewById<MaterialCheckBox>(ViewIds.dayCheckBox)!!.isChecked = false
        }
        suppressCallbacks = false
    }
}
