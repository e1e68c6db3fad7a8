/*
 * Builds the tracking event sent when a note is opened, turning the offline flag and optional
 * source into the string properties handed to the base Event.
 */
package com.quadaro.shared.tracking

import com.quadaro.meisterkit.tracking.Event

class EventNoteOpen(
    isOffline: Boolean,
    source: Source? = null
) : Event(
    entity = "note",
    action = "open",
    properties = buildParams(isOffline, source)
) {
    /**
     * Where the user came from before they opened/viewed/clicked on the note
     */
    enum class Source(internal val value: String) {
        Notification("notification"),
        RecentsWidget("recents-widget");
    }

    companion object {
        private fun buildParams(isOffline: Boolean, source: Source?): Map<String, String> =
            buildMap {
                put(key = "is_client_offline", value = isOffline.toString())
                // The source key is left out when no source is given, so only is_client_offline is
                // always present.
                source?.let { put("source", it.value) }
            }
    }
}
