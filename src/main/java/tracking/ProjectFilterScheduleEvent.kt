/*
 * Analytics event in category "project-filter" with action "schedule" and no parameters.
 */
package tracking

import app.tracking.AnalyticsEvent

class ProjectFilterScheduleEvent : AnalyticsEvent("project-filter", "schedule")
