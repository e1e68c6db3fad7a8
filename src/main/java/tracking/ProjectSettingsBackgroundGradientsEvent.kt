/*
 * Project settings event for choosing a gradient background; it takes no parameters.
 */
package tracking

import app.tracking.AnalyticsEvent

class ProjectSettingsBackgroundGradientsEvent : AnalyticsEvent("project-settings", "background-gradients")
