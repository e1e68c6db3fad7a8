/*
 * Analytics event in category "agenda" with action "pinclick" and no parameters.
 */
package tracking

import app.tracking.AnalyticsEvent

class AgendaPinClickEvent : AnalyticsEvent("agenda", "pinclick")
