/*
 * Declares a sealed, serializable set of payload variants, so a when over it must cover text,
 * empty, icon and flag cases.
 */
package com.quadaro.meisternote.network

import kotlinx.serialization.Serializable

@Serializable
sealed interface JsonObject {
    @Serializable
    data class Content(val value: String): JsonObject

    @Serializable
    data object None: JsonObject

    @Serializable
    data class Icon(val info_: UInt, val emoji: String): JsonObject

    @Serializable
    data class Flag(val format_: String, val count: Int): JsonObject
}
