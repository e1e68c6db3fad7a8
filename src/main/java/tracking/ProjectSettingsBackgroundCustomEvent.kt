/*
 * Project settings event for choosing a custom background; it takes no parameters.
 */
package tracking

import app.tracking.AnalyticsEvent

class ProjectSettingsBackgroundCustomEvent : AnalyticsEvent("project-settings", "background-custombackgrounds")
