/*
 * Immutable parameters for querying one section's tasks; only sectionId is required, and copy()
 * changes the rest.
 */
package query

import com.quadaro.shared.model.Task
import com.quadaro.shared.util.ProjectFilter

data class SectionTasksQueryBuilder(
    val sectionId: Long,
    val allowedTaskStatus: List<Task.TaskStatus> = emptyList(),
    val limit: Int = -1,
    val cursor: Int = 0,
    val isNextPage: Boolean = false,
    val filters: List<ProjectFilter> = emptyList(),
)
