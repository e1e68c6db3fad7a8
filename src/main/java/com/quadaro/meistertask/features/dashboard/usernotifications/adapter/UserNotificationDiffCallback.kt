/*
 * Decides for DiffUtil whether two list items are one entry: notifications match on remote id,
 * headers on their seconds timestamp, and all other kinds on view type alone, so any two Greeting
 * items count as the same entry.
 */
package com.quadaro.meistertask.features.dashboard.usernotifications.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/**
 * This class is responsible for comparing UserNotificationListItems when refreshing the RecyclerView.
 */
class UserNotificationDiffCallback : DiffUtil.ItemCallback<UserNotificationListItem>() {
    override fun areItemsTheSame(oldItem: UserNotificationListItem, newItem: UserNotificationListItem): Boolean {
        if (oldItem is UserNotificationListItem.Notification && newItem is UserNotificationListItem.Notification) {
            return oldItem.userNotification.remoteId == newItem.userNotification.remoteId
        } else if (oldItem is UserNotificationListItem.Header && newItem is UserNotificationListItem.Header) {
            return oldItem.headerLine.timestamp == newItem.headerLine.timestamp
        } else {
            return oldItem.viewType == newItem.viewType
        }
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: UserNotificationListItem, newItem: UserNotificationListItem): Boolean {
        // Data-class equality, so a Greeting with different quotes is redrawn in place.
        return oldItem == newItem
    }
}
