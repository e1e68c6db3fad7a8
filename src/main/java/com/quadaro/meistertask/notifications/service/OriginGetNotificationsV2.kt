/*
 * Serializable origin filter for notification list requests; each constant carries its wire value.
 */
package com.quadaro.meistertask.notifications.service

import kotlinx.serialization.Serializable

@Serializable
public enum class OriginGetNotificationsV2(
    public val `value`: String,
) {
    ALL("ALL"),
    MT("MT"),
    MN("MN"),
}
