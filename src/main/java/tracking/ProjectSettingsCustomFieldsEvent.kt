/*
 * Analytics event in category "project-settings" with action "customfields" and no parameters.
 */
package tracking

import app.tracking.AnalyticsEvent

class ProjectSettingsCustomFieldsEvent : AnalyticsEvent("project-settings", "customfields")
