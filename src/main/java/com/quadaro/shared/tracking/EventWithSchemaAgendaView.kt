package com.quadaro.shared.tracking

import analytics.SchemaEvent

/**
 * Event Schema Call for when a user views their agenda page / having their agenda open.
 */
class EventWithSchemaAgendaView(
    event: String = "agenda-view",
    source: Source? = null
) : SchemaEvent(
    event = event,
    schema = TrackingUtils.version(event, "3-0-0"),
    parameters = buildParams(source)
) {
    /**
     * Where the user came from before they viewed the site (i.e. the page that they were on before they opened this page)
     */
    enum class Source(val value: String) {
        /**
         * This value is sent verbatim and uses a hyphen, matching the widget sources in the other
         * events.
         */
        TaskOverviewWidget("task-overview-widget");
    }

    companion object {
        /**
         * "product" is always sent. With no source, the "source" key is left out entirely.
         */
        private fun buildParams(source: Source?): Map<String, String> =
            buildMap {
                // Always the same value
                put(key = "product", value = "mt")
                source?.let { put("source", it.value) }
            }
    }
}
