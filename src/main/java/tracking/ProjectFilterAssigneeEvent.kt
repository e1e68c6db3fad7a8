/*
 * Analytics event in category "project-filter" with action "assignee" and no parameters.
 */
package tracking

import app.tracking.AnalyticsEvent

class ProjectFilterAssigneeEvent : AnalyticsEvent("project-filter", "assignee")
