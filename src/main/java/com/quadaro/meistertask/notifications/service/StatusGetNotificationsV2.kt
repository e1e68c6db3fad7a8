/*
 * Serializable status filter for notification lists: every notification or only unread ones.
 */
package com.quadaro.meistertask.notifications.service

import kotlinx.serialization.Serializable

@Serializable
public enum class StatusGetNotificationsV2(
    public val `value`: String,
) {
    ALL("ALL"),
    UNREAD("UNREAD"),
}
