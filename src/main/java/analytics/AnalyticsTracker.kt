package analytics

import app.tracking.TrackerDelegate
import com.quadaro.meisterkit.tracking.TrackingService

/**
 * The kit's events reach the app's tracker here. The app has one tracker, so every service an
 * event names is served by it.
 */
object AnalyticsTracker {

    @JvmStatic
    fun trackSignup(service: String) = TrackerDelegate.trackSignUp(service)

    @JvmStatic
    fun trackLogin(service: String) = TrackerDelegate.trackLogin(service)

    @JvmStatic
    fun trackEvent(entity: String, action: String, properties: Map<String, String>?, timestamp: Long, trackingService: TrackingService?) =
        TrackerDelegate.track(entity, action, properties, timestamp)
}
