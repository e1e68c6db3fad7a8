/*
 * Analytics event in category "project-filter" with action "duedate" and no parameters.
 */
package tracking

import app.tracking.AnalyticsEvent

class ProjectFilterDuedateEvent : AnalyticsEvent("project-filter", "duedate")
