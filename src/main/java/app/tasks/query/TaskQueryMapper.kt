/*
 * Converts a SearchFilter into the GraphQL TaskSearchInput, mapping Long ids to Int.
 */
package app.tasks.query

import app.graphql.schema.TaskSearchInput
import app.search.SearchFilter
import com.quadaro.shared.model.Task
import com.apollographql.apollo.api.Optional

/**
 * text, page and perPage are always Present, so a null text is sent as an explicit null, while
 * null lists become Absent. For example, assigneeId 42 gives assignees [42]. Ids beyond the Int
 * range keep only their low 32 bits.
 */
fun SearchFilter.toTaskQuery(): TaskSearchInput {
    return TaskSearchInput(
        text = Optional.present(text),
        page = Optional.present(page),
        per_page = Optional.present(perPage),
        projects = Optional.presentIfNotNull(this.projectIds?.map { it.toInt() }),
        status = Optional.presentIfNotNull(
            this.projectStatuses?.map { status ->
                when (status) {
                    // Archived is sent as 18 instead of its own value
                    Task.TaskStatus.Archived -> 18
                    else -> status.value
                }
            }
        ),
        assignees = Optional.presentIfNotNull(
            this.assigneeId?.let { userId ->
                listOf(userId.toInt())
            }
        ),
    )
}
