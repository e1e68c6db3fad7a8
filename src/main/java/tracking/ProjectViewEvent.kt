package tracking

import app.tracking.DeferredEvent

/**
 * Event that tracks whether the opened project view is a recent project or not
 *
 */
class ProjectViewEvent(isRecentProject: Boolean) : DeferredEvent(
    action = "project-view",
    schema = "iglu:co.meister/project-view/jsonschema/3-0-0",
    payload = mapOf("is_recent_project" to isRecentProject, "product" to "mt"),
)
