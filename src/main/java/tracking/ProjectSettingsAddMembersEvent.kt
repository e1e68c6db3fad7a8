/*
 * Analytics event in category "project-settings" with action "add-members" and no parameters.
 */
package tracking

import app.tracking.AnalyticsEvent

class ProjectSettingsAddMembersEvent : AnalyticsEvent("project-settings", "add-members")
