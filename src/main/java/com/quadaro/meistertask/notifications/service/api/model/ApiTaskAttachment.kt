/*
 * Holds one attachment notification for a task, decoded from JSON with kotlinx.serialization, and
 * exposes its kind through the overridden ApiNotifier type. The optional URL and content-type
 * fields read snake_case keys and become null when those keys are absent.
 */
package com.quadaro.meistertask.notifications.service.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Event, id, name, source, target, type and url have no defaults, so decoding throws if any of
 * their keys is missing.
 */
@Serializable
public data class ApiTaskAttachment(
    public val event: Event,
    public val id: Long,
    public val name: String,
    public val source: Int,
    public val target: ApiTaskTarget,
    public override val type: ApiNotifierEnum,
    public val url: String,
    @SerialName(value = "content_type")
    public val contentType: String? = null,
    @SerialName(value = "embed_large_url")
    public val embedLargeUrl: String? = null,
    @SerialName(value = "embed_medium_url")
    public val embedMediumUrl: String? = null,
    @SerialName(value = "embed_thumb_url")
    public val embedThumbUrl: String? = null,
    @SerialName(value = "embed_url")
    public val embedUrl: String? = null,
    @SerialName(value = "large_url")
    public val largeUrl: String? = null,
    @SerialName(value = "medium_url")
    public val mediumUrl: String? = null,
    @SerialName(value = "thumb_url")
    public val thumbUrl: String? = null,
) : ApiNotifier {
    /**
     * Decoding matches the SerialName, so "CREATE" is the only event string this enum accepts.
     */
    @Serializable
    public enum class Event(public val `value`: String) {
        @SerialName(value = "CREATE")
        CREATE(`value` = "CREATE"),
    }
}
