/*
 * Reports a page load error as a single "type" value: the error type, then a space, then the error
 * codes.
 */
package tracking

import app.tracking.AnalyticsEvent
import com.quadaro.shared.tracking.models.TrackingError

class PageLoadErrorEvent(error: TrackingError, errorCodes: String) : AnalyticsEvent("page", "load-error", mapOf("type" to error.type + " " + errorCodes))
