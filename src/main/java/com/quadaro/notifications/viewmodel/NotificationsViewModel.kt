package com.quadaro.notifications.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import notificationmodel.NotificationsUiState

/**
 * The notifications screen's view model: the listed notifications with their filter, the unread
 * count, and the snackbar that offers to undo a mark as read.
 */
interface NotificationsViewModel {
    fun uiState(): StateFlow<NotificationsUiState>

    val unreadCount: StateFlow<Long>

    fun snackbarEvents(): Flow<SnackbarEvent>

    fun setFilter(filter: NotificationFilter)

    fun setShowOnlyUnreadNotifications(showOnlyUnread: Boolean)

    fun markAsRead(id: Long)

    fun markAsUnread(id: Long)

    fun loadMore()

    fun refresh()

    /** Reloads the list, as after the notification permission was granted. */
    fun loadNotifications()

    fun setPopoversDismissed()

    fun setShowEnableNotifications(show: Boolean)

    /** A snackbar's [message] with the [actionLabel] that undoes the mark as read of [activityID]. */
    data class SnackbarEvent(val message: Int, val actionLabel: Int, val activityID: Long)
}
