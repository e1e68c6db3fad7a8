@file:JvmName("ElveNexEntityKt")

package com.quadaro.shared.model.ui.task

fun ElveNexHeaderEntity?.isHeaderNeeded(): Boolean {
    if (this == null) return false

    // A FUTURE or null due alone never makes the header needed.
    return isTimeTrackingActive ||
        isCompleted ||
        isArchived ||
        isGuest ||
        due == ElveNexHeaderEntity.Due.TODAY ||
        due == ElveNexHeaderEntity.Due.OVERDUE
}
