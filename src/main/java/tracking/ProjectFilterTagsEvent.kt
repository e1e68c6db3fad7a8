/*
 * Analytics event in category "project-filter" with action "tags" and no parameters.
 */
package tracking

import app.tracking.AnalyticsEvent

class ProjectFilterTagsEvent : AnalyticsEvent("project-filter", "tags")
