/*
 * Immutable task tile header state; data-class equality compares all five fields, and due may be
 * null.
 */
package com.quadaro.meistertask.view.tasktile

data class TaskTileHeaderEntity(
    val isTimeTrackingActive: Boolean,
    val due: Due?,
    val isCompleted: Boolean,
    val isArchived: Boolean,
    val isGuest: Boolean
) {

    enum class Due {
        TODAY,
        OVERDUE,
        FUTURE
    }
}
