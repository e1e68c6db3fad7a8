/*
 * Analytics event in category "project-filter" with action "watching" and no parameters.
 */
package tracking

import app.tracking.AnalyticsEvent

class ProjectFilterWatchingEvent : AnalyticsEvent("project-filter", "watching")
