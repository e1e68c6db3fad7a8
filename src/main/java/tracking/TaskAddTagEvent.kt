/*
 * Analytics event in category "task" with action "addtag" and no parameters.
 */
package tracking

import app.tracking.AnalyticsEvent

class TaskAddTagEvent : AnalyticsEvent("task", "addtag")
