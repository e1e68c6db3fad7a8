package model

import entity.NotificationEntity

/**
 * One row of the notifications list: the stored [notification] and its time as the list shows it
 * ([date], relative to now).
 */
data class NotificationVisual(
    val notification: NotificationEntity,
    val date: String,
)
