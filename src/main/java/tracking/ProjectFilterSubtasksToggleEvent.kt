/*
 * Project filter subtasks toggle event; its "set" parameter is either "on" or "off".
 */
package tracking

import app.tracking.AnalyticsEvent

class ProjectFilterSubtasksToggleEvent(isEnabled: Boolean) : AnalyticsEvent("project-filter", "subtasks-toggle", mapOf("set" to (if (isEnabled) "on" else "off")))
