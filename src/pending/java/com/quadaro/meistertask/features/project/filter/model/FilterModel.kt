package com.quadaro.meistertask.features.project.filter.model

import com.quadaro.shared.util.DateUtil

class FilterModel {

    var assigneeId: Long? = null
    val tagIds = ArrayList<Long>()
    var dueDate: DueDate? = null
    var hideCompleted: Boolean = false

    fun addTagId(id: Long) {
        tagIds.add(id)
    }

    fun removeTagId(id: Long) {
        // The cast picks the remove-by-value overload, not remove-by-index. Only the first match
        // is removed, and addTagId does not stop duplicates.
        tagIds.remove(id as Long?)
    }

    fun isFiltering(): Boolean {
        // hideCompleted is not counted as filtering.
        return assigneeId != null || !tagIds.isEmpty() || dueDate != null
    }

    /**
     * resource is a string resource id, used as the title in FilterDueDateViewModel.
     */
    enum class DueDate(val resource: Int) {

        TODAY(2131952001),
        TOMORROW(2131952002),
        WITHIN_A_WEEK(2131952004),
        WITHIN_TWO_WEEKS(2131952005),
        WITHIN_A_MONTH(2131952003),
        YESTERDAY(2131952006),
        OVERDUE(2131952405);

        /**
         * Returns (start, end) as today's timestamp plus whole days. For example, TOMORROW spans
         * today + 1 × ONE_DAY to today + 2 × ONE_DAY. OVERDUE starts at 0.0, so it covers
         * everything before today.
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
                    first = 0.0
                    second = dateByAdding(0)
                }
            }
            return Pair(first, second)
        }

        private fun dateByAdding(days: Int): Double {
            // Read again on every call, so the ranges follow the current day.
            val todaySeconds = DateUtil.getTodayTimestamp()
            val oneDay = DateUtil.ONE_DAY
            val result = todaySeconds + oneDay * days
            return result
        }
    }

}
