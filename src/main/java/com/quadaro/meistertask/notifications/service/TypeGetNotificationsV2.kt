/*
 * Serializable type filter for notification lists: all notifications or only mentions.
 */
package com.quadaro.meistertask.notifications.service

import kotlinx.serialization.Serializable

@Serializable
public enum class TypeGetNotificationsV2(
    public val `value`: String,
) {
    ALL("ALL"),
    MENTION("MENTION"),
}
