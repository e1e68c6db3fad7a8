/*
 * Project settings event with action "background-select" and no parameters.
 */
package tracking

import app.tracking.AnalyticsEvent

class ProjectSettingsBackgroundSelectEvent : AnalyticsEvent("project-settings", "background-select")
