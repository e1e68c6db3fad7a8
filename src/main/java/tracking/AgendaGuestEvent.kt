/*
 * Analytics event in category "agenda" with action "guest" and no parameters.
 */
package tracking

import app.tracking.AnalyticsEvent

class AgendaGuestEvent : AnalyticsEvent("agenda", "guest")
