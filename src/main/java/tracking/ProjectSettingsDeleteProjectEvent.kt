/*
 * Analytics event in category "project-settings" with action "deleteproject" and no parameters.
 */
package tracking

import app.tracking.AnalyticsEvent

class ProjectSettingsDeleteProjectEvent : AnalyticsEvent("project-settings", "deleteproject")
