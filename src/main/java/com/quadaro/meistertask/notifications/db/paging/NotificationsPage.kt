package com.quadaro.meistertask.notifications.db.paging

/**
 * One snapshot of the paged list: its [items], whether more may come, and the calls that reload
 * it or ask for the next page ([nextPage] is null once nothing more can load).
 */
data class NotificationsPage<T>(
    val items: List<T>,
    val canLoadMore: Boolean,
    val refresh: suspend () -> Unit,
    val nextPage: NextPageLoader?,
)

/**
 * Asks the pager for the page after the loaded items.
 */
class NextPageLoader(private val load: suspend () -> Unit) {
    suspend operator fun invoke() = load()
}
