/*
 * Holds one filter row for display: name and icon resource Ints, a selected flag and its Pin.
 */
package myTasks

import com.quadaro.shared.model.Pin

data class MyTasksFilterViewEntity(
    val filterNameRes: Int,
    val iconRes: Int,

    val isSelected: Boolean,
    val pin: Pin)
