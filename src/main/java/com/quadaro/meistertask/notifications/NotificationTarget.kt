/*
 * Names what a notification refers to by its kind and token. Each kind is turned into a stored
 * target type when notifications are marked as read.
 */
package com.quadaro.meistertask.notifications

/**
 * What notifications are about, addressed by token.
 */
sealed interface NotificationTarget {
    val token: String

    data class Task(override val token: String) : NotificationTarget

    data class Discussion(override val token: String) : NotificationTarget

    data class Project(override val token: String) : NotificationTarget
}
