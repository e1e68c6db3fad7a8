/*
 * Analytics event in category "project-settings" with action "select" and no parameters.
 */
package tracking

import app.tracking.AnalyticsEvent

class ProjectSettingsSelectEvent : AnalyticsEvent("project-settings", "select")
