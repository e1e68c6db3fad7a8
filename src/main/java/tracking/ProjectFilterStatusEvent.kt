/*
 * Analytics event in category "project-filter" with action "status" and no parameters.
 */
package tracking

import app.tracking.AnalyticsEvent

class ProjectFilterStatusEvent : AnalyticsEvent("project-filter", "status")
