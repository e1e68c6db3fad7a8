/*
 * Holds the project filter state (an optional assignee, a list of tag ids, an optional due-date
 * window and a hide-completed flag) and turns each due-date choice into a numeric range. Callers
 * set the fields or use the tag helpers, ask isFiltering whether any criterion is active, and call
 * getRange on the chosen DueDate for bounds computed fresh from the start of the current day.
 */
package com.quadaro.meistertask.features.project.filter.model

import com.quadaro.meistertask.R
import com.quadaro.shared.util.DateUtil

class FilterModel {

    var assigneeId: Long? = null
    /**
     * addTagId accepts duplicates, and removeTagId drops only the first matching entry.
     */
    val tagIds = ArrayList<Long>()
    var dueDate: DueDate? = null
    var hideCompleted: Boolean = false

    fun addTagId(id: Long) {
        tagIds.add(id)
    }

    fun removeTagId(id: Long) {
        tagIds.remove(id as Long?)
    }

    fun isFiltering(): Boolean {
        // hideCompleted is not counted, so a model with only that flag set still reports false.
        return assigneeId != null || !tagIds.isEmpty() || dueDate != null
    }

    enum class DueDate(val resource: Int) {

        TODAY(R.string.Today),
        TOMORROW(R.string.Tomorrow),
        WITHIN_A_WEEK(R.string.Within_a_week),
        WITHIN_TWO_WEEKS(R.string.Withing_two_weeks),
        WITHIN_A_MONTH(R.string.Within_a_month),
        YESTERDAY(R.string.Yesterday),
        OVERDUE(R.string.Overdue);

        /**
         * Bounds are whole-day offsets from the start of today; for example, TOMORROW gives
         * start+1 day to start+2 days.
         */
        fun getRange(): Pair<Double, Double> {
            val first: Double
            val second: Double
            when (this) {
                TODAY -> {
                    first = dateByAdding(0)
                    second = dateByAdding(1)
                }
                TOMORROW -> {
                    first = dateByAdding(1)
                    second = dateByAdding(2)
                }
                WITHIN_A_WEEK -> {
                    first = dateByAdding(0)
                    second = dateByAdding(7)
                }
                WITHIN_TWO_WEEKS -> {
                    first = dateByAdding(0)
                    second = dateByAdding(14)
                }
                WITHIN_A_MONTH -> {
                    first = dateByAdding(0)
                    second = dateByAdding(30)
                }
                YESTERDAY -> {
                    first = dateByAdding(-1)
                    second = dateByAdding(0)
                }
                OVERDUE -> {
                    // 0.0 is the lower bound, so the range runs from timestamp zero up to the
                    // start of today.
                    first = 0.0
                    second = dateByAdding(0)
                }
            }
            return Pair(first, second)
        }

        private fun dateByAdding(days: Int): Double {
            // Adds days times DateUtil's day length to the start of today, so a negative count
            // moves back, as YESTERDAY's -1 does.
            val todaySeconds = DateUtil.startOfCurrentDayTs()
            val oneDay = DateUtil.millisecondsPerDay
            val result = todaySeconds + oneDay * days
            return result
        }
    }

}
