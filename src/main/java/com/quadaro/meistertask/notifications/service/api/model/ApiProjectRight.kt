/*
 * Serializable notifier payload pairing a project-right event with its target, and exposing the
 * type field that the ApiNotifier contract requires.
 */
package com.quadaro.meistertask.notifications.service.api.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiProjectRight(
    val event: Event,
    val target: ApiProjectTarget,
    override val type: ApiNotifierEnum,
) : ApiNotifier {

    @Serializable
    internal enum class Event(val value: String) {
        CREATE("CREATE"),
    }
}
