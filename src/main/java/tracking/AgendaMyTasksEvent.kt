/*
 * Analytics event in category "agenda" with action "mytasks" and no parameters.
 */
package tracking

import app.tracking.AnalyticsEvent

class AgendaMyTasksEvent : AnalyticsEvent("agenda", "mytasks")
