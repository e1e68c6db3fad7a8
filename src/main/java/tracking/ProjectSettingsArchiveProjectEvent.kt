/*
 * Analytics event in category "project-settings" with action "archiveproject" and no parameters.
 */
package tracking

import app.tracking.AnalyticsEvent

class ProjectSettingsArchiveProjectEvent : AnalyticsEvent("project-settings", "archiveproject")
