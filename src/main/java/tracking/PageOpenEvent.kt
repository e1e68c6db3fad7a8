/*
 * Page open event that sends the offline flag as text under is_client_offline.
 */
package tracking

import app.tracking.AnalyticsEvent

class PageOpenEvent(isOffline: Boolean) : AnalyticsEvent("page", "open", mapOf("is_client_offline" to "$isOffline"))
