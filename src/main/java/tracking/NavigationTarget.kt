package tracking

import app.tracking.AnalyticsEvent

/**
 * A tap on an in-app notification, with the kind of thing it opens (target_type, lowercased) and
 * the id of that thing: a task's as target_id, a project's as project_id. An id that is not given
 * is left out.
 */
class NavigationTarget(
    target: String,
    targetId: Long? = null,
    projectId: Long? = null,
) : AnalyticsEvent("notifications", "select", buildMap {
    put("target_type", target.lowercase())
    targetId?.let { put("target_id", it.toString()) }
    projectId?.let { put("project_id", it.toString()) }
})
