package com.quadaro.meistertask.notifications.db.paging

import com.quadaro.meistertask.notifications.NotificationsFilter

/**
 * What one page request asks for: notifications older than [offset] (a timestamp, null for the
 * newest), at most [pageSize], passing [filters]; a refresh replaces what the store holds.
 */
data class NotificationPageParams(
    val offset: Long?,
    val pageSize: Int,
    val filters: List<NotificationsFilter> = NotificationsFilter.defaultFilters,
    val isRefresh: Boolean = false,
)
