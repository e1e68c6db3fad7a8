/*
 * A header is needed only when non-null and tracking, completed, archived, guest, or due today or
 * overdue.
 */
@file:JvmName("TaskTileEntityKt")

package com.quadaro.shared.model.ui.task

fun TaskTileHeaderEntity?.isHeaderNeeded(): Boolean {
    if (this == null) return false

    return isTimeTrackingActive ||
        isCompleted ||
        isArchived ||
        isGuest ||
        due == TaskTileHeaderEntity.Due.TODAY ||
        due == TaskTileHeaderEntity.Due.OVERDUE
}
