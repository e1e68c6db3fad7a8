/*
 * Analytics event in category "notifications" with action "tab-select" and no parameters.
 */
package tracking

import app.tracking.AnalyticsEvent

class NotificationsTabSelectEvent : AnalyticsEvent("notifications", "tab-select")
