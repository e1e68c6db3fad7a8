/*
 * Analytics event in category "project-filter" with action "select" and no parameters.
 */
package tracking

import app.tracking.AnalyticsEvent

class ProjectFilterSelectEvent : AnalyticsEvent("project-filter", "select")
