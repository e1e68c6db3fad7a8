/*
 * Analytics event in category "project-settings" with action "information" and no parameters.
 */
package tracking

import app.tracking.AnalyticsEvent

class ProjectSettingsInformationEvent : AnalyticsEvent("project-settings", "information")
