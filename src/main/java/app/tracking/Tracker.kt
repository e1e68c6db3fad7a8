/*
 * Defines the tracking calls that TrackerDelegate forwards and SnowplowTracker implements, each
 * payload being optional.
 */
package app.tracking

interface Tracker {
    @androidx.annotation.Keep
    fun track(entity: String, action: String, payload: Map<String, Any?>?, eventTimestamp: Long)

    fun setUserId(userId: Long?)

    fun trackLogin(service: String)

    fun trackScreen(screen: String, isImportant: Boolean, payload: Map<String, Any?>?)

    fun trackSignUp(service: String)

    fun trackEvent(event: String, schema: String, payload: Map<String, Any?>?, eventTimestamp: Long)
}
