/*
 * Analytics event in category "project-settings" with action "groups" and no parameters.
 */
package tracking

import app.tracking.AnalyticsEvent

class ProjectSettingsGroupsEvent : AnalyticsEvent("project-settings", "groups")
