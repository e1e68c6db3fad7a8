package com.quadaro.meistertask.features.dashboard.usernotifications.adapter

import com.quadaro.meistertask.util.Quotes
import com.quadaro.shared.model.UserNotification

/**
 * Items shown in the user notifications list.
 * [viewType] tells which layout a given item needs.
 */
sealed class UserNotificationListItem(
    val viewType: Int
) {
    /**
     * Placeholder item shown when there are no notifications.
     */
    object Spacer : UserNotificationListItem(viewType = 4)

    /**
     * The viewType values must match the branches of UserNotificationsAdapter.onCreateViewHolder.
     */
    data class Notification(val userNotification: UserNotification): UserNotificationListItem(viewType = 1)

    data class Header(val headerLine: UserNotificationsDataProvider.HeaderLine) : UserNotificationListItem(viewType = 2)

    /**
     * The quotes list is part of equality, so a different list causes a rebind.
     */
    data class Greeting(val quotes: List<Quotes.Quote>) : UserNotificationListItem(viewType = 3)

    data class NotificationPermission(val currentUserName: String) : UserNotificationListItem(viewType = 5)

    companion object
}
