package app.search

import com.quadaro.shared.model.Task

/**
 * Used to filter any search result within the app.
 */
data class SearchFilter(
    val page: Int = 1,
    val perPage: Int = 50,
    val projectIds: List<Long>? = null,
    val projectStatuses: List<Task.TaskStatus>? = null,
    val text: String? = null,
    val labelIds: List<Long>? = null,
    val assigneeId: Long? = null
)
