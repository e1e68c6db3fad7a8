/*
 * Models a project's task-list filter options as a sealed set of immutable data classes, each
 * holding one filter's chosen value, with defaults of null, false or ALL with an empty tag list.
 * Enum entries carry string resource ids for display. The due-date filter turns each choice into a
 * pair of millisecond bounds. These bounds are computed from the start of today at every read, so
 * they move forward as days pass.
 */
package com.quadaro.shared.util

import com.quadaro.shared.StringResources
import com.quadaro.shared.util.DateHelper.millisPerDay
import com.quadaro.shared.util.DateHelper.startOfToday

sealed interface ProjectFilter {

    data class SubtasksFilter(val areSubtasksVisible: Boolean = false) : ProjectFilter

    data class DueDate(val type: Type? = null) : ProjectFilter {

        enum class Type(val stringRes: Int) {
            TODAY(StringResources.dueDateToday),
            TOMORROW(StringResources.dueDateTomorrow),
            WITHIN_A_WEEK(StringResources.dueDateWithinAWeek),
            WITHIN_TWO_WEEKS(StringResources.dueDateWithinTwoWeeks),
            WITHIN_A_MONTH(StringResources.dueDateWithinAMonth),
            ANYTIME(StringResources.dueDateAnytime),
            OVERDUE(StringResources.dueDateOverdue),
            NO_DUE_DATE(StringResources.dueDateNone),
            ;

            /**
             * Gives you the pair of lower and upper bound of the constraint.
             */
            val range: Pair<Double, Double>
                get() = when (this) {
                    // TODAY runs from today's start to exactly one millisPerDay later, which is
                    // where TOMORROW begins.
                    TODAY -> daysFromNowMillis(0) to daysFromNowMillis(1)
                    TOMORROW -> daysFromNowMillis(1) to daysFromNowMillis(2)
                    WITHIN_A_WEEK -> daysFromNowMillis(0) to daysFromNowMillis(7)
                    WITHIN_TWO_WEEKS -> daysFromNowMillis(0) to daysFromNowMillis(14)
                    // Describes period of 30 days
                    WITHIN_A_MONTH -> daysFromNowMillis(0) to daysFromNowMillis(30)
                    // OVERDUE runs from 0.0 up to today's start, so its upper bound equals TODAY's
                    // lower bound.
                    OVERDUE -> 0.0 to daysFromNowMillis(0)
                    // ANYTIME and NO_DUE_DATE both give 0.0 to 0.0, so the range alone cannot tell
                    // them apart.
                    ANYTIME -> 0.0 to 0.0
                    NO_DUE_DATE -> 0.0 to 0.0
                }
        }

        companion object {
            /**
             * Each access returns a new array of all entries in declaration order.
             */
            val types: Array<Type>
                get() = Type.values()

            /**
             * For example, days = 7 adds seven millisPerDay to today's start.
             */
            private fun daysFromNowMillis(days: Int) = startOfToday() + millisPerDay * days
        }
    }

    data class TaskStatus(val type: Type? = null) : ProjectFilter {
        enum class Type(val nameStringRes: Int) {
            OPEN(StringResources.taskStatusOpen),
            COMPLETED(StringResources.taskStatusCompleted),
        }
    }

    data class TaskSchedule(val type: Type? = null) : ProjectFilter {
        enum class Type(val nameStringRes: Int) {
            SCHEDULED(StringResources.taskScheduled),
            NOT_SCHEDULED(StringResources.taskNotScheduled),
        }
    }

    data class AssigneeFilter(val assigneeId: Long? = null) : ProjectFilter

    data class WatcherFilter(val watcherId: Long? = null) : ProjectFilter

    data class Tags(
        val type: Type = Type.ALL,
        val tagIds: List<Long> = emptyList(),
    ) : ProjectFilter {

        enum class Type { ALL, ANY, NONE }
    }
}
