package com.quadaro.shared.tracking

import analytics.SchemaEvent

class EventWithSchemaProjectView(
    isRecentProject: Boolean,
    event: String = "project-view",
    source: Source? = null
) : SchemaEvent(
    event = event,
    schema = TrackingUtils.version(event, "3-3-0"),
    parameters = buildParams(isRecentProject, source)
) {
    /**
     * Where the user came from before they viewed the site (i.e. the page that they were on before they opened this page)
     */
    enum class Source(internal val value: String) {
        RecentsWidget("recents-widget");
    }

    companion object {
        /**
         * Typed as Any so "is_recent_project" goes out as a Boolean rather than a string. With no
         * source, the "source" key is omitted.
         */
        private fun buildParams(isRecentProject: Boolean, source: Source?): Map<String, Any> = buildMap {
            put(key = "is_recent_project", value = isRecentProject)
            put(key = "product", value = "mt") // Always the same value
            source?.let { put("source", it.value) }
        }
    }
}
