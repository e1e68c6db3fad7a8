/*
 * Defines four fixed reference kinds: reply, join, heartbeat and leave.
 */
package com.quadaro.meistertask.notifications.service.ws

enum class PhoenixRef {
    Reply, Join, Heartbeat, Leave
}
