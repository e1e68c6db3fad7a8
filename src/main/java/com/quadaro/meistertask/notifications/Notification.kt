package com.quadaro.meistertask.notifications

/**
 * A notification of the notification service, one subtype per kind of event.
 */
sealed interface Notification {
    val metadata: Metadata

    /**
     * What every notification carries: who or what it comes from and when ([time] in epoch
     * milliseconds).
     */
    data class Metadata(
        val id: Long,
        val title: String,
        val avatarUrl: String?,
        val time: Long,
    )
}
