/*
 * Deferred "project-create" event under a versioned schema. It reports the project's share mode
 * mode string together with a fixed product value.
 */
package tracking

import app.tracking.DeferredEvent
import com.quadaro.shared.tracking.models.ProjectShareMode

class ProjectCreateEvent(projectShareMode: ProjectShareMode) : DeferredEvent(
    action = "project-create",
    schema = "iglu:co.meister/project-create/jsonschema/2-1-0",
    payload = mapOf("share_mode" to projectShareMode.mode, "product" to "mt"),
)
