package graphql

import com.quadaro.shared.network.model.Change

/**
 * One page of a project's changes (`projectChangesPaginated`), as read by ChangesJsonAdapter.
 */
data class ChangesPage(
    val changes: List<Change>,
    val pageInfo: PageInfo,
) {
    data class PageInfo(
        val hasNextPage: Boolean,
        val endCursor: String?,
    )
}
