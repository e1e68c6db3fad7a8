package com.quadaro.shared.model.ui.task

/**
 * Purpose: These attributes are for the header of the task tile which only will be
 * presented on demand.
 */
data class TaskTileHeaderEntity(
    val isTimeTrackingActive: Boolean,
    val due: Due?,
    val isCompleted: Boolean,
    val isArchived: Boolean,
    val isGuest: Boolean,
    val parentTaskTitle: String? = null,
) {
    /**
     * Only TODAY and OVERDUE make isHeaderNeeded true; FUTURE counts the same as no due.
     */
    enum class Due {
        TODAY,
        OVERDUE,
        FUTURE,
    }
}
