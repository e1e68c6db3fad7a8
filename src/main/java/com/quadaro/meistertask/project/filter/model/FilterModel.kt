/*
 * Holds a task filter as tag remote IDs, an optional person ID and an optional due-date bucket.
 * Each DueDate turns into a day-aligned timestamp range counted from the start of the current day.
 * isActive is a separate flag that hasActiveFilters never reads.
 */
package com.quadaro.meistertask.project.filter.model

import com.quadaro.meistertask.R
import com.quadaro.shared.model.Label
import com.quadaro.shared.util.DateUtil

class FilterModel {
    var tagIds: ArrayList<Long> = arrayListOf()
    var personId: Long? = null
    var due: DueDate? = null

    var isActive: Boolean = false

    /**
     * Duplicates are not checked, so adding a tag twice stores its ID twice and one removeTag
     * leaves one copy.
     */
    fun addTag(tag: Label) { tagIds.add(tag.remoteId) }

    fun removeTag(tag: Label) { tagIds.remove(tag.remoteId) }

    /**
     * True when any criterion is set, e.g. only one tag ID present.
     */
    val hasActiveFilters: Boolean
        get() = personId != null || tagIds.isNotEmpty() || due != null

    enum class DueDate(val resource: Int) {
        TODAY(R.string.Today),
        TOMORROW(R.string.Tomorrow),
        WITHIN_A_WEEK(R.string.Within_a_week),
        WITHIN_TWO_WEEKS(R.string.Withing_two_weeks),
        WITHIN_A_MONTH(R.string.Within_a_month),
        YESTERDAY(R.string.Yesterday);

        companion object {
            fun all(): ArrayList<DueDate> {
                return arrayListOf(TODAY, TOMORROW, WITHIN_A_WEEK, WITHIN_TWO_WEEKS, WITHIN_A_MONTH, DueDate.YESTERDAY)
            }
        }

        /**
         * Recomputed on every read, so the bounds follow the current day. Example: TOMORROW gives
         * (start of today + 1 day, start of today + 2 days).
         */
        var range: Pair<Double, Double>? = null
            get() {
                return when (this) {
                    DueDate.TODAY -> Pair(dateByAdding(0), dateByAdding(1))
                    DueDate.TOMORROW -> Pair(dateByAdding(1), dateByAdding(2))
                    DueDate.WITHIN_A_WEEK -> Pair(dateByAdding(0), dateByAdding(7))
                    DueDate.WITHIN_TWO_WEEKS -> Pair(dateByAdding(0), dateByAdding(14))
                    DueDate.WITHIN_A_MONTH -> Pair(dateByAdding(0), dateByAdding(30))
                    DueDate.YESTERDAY -> Pair(dateByAdding(-1), dateByAdding(0))
                }
            }

        /**
         * Offsets the start of today by whole days of DateUtil.millisecondsPerDay. Negative days
         * go backwards, e.g. -1 is one day before today's start.
         */
        private fun dateByAdding(days: Int): Double {
            val startOfCurrentDayTs = DateUtil.startOfCurrentDayTs()
            return startOfCurrentDayTs + DateUtil.millisecondsPerDay * days
        }
    }
}
