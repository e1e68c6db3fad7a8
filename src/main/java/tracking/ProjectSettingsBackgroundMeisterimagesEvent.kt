/*
 * Project settings event with action "background-meisterimages" and no parameters.
 */
package tracking

import app.tracking.AnalyticsEvent

class ProjectSettingsBackgroundMeisterimagesEvent : AnalyticsEvent("project-settings", "background-meisterimages")
