/*
 * Analytics event in category "task" with action "createrelations" and no parameters.
 */
package tracking

import app.tracking.AnalyticsEvent

class TaskCreateRelationsEvent : AnalyticsEvent("task", "createrelations")
