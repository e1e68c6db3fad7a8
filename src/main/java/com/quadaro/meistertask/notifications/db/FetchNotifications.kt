/*
 * Turns the store's list of filters into a V2 notifications request. Each filter becomes a query
 * option, and the paging offset becomes a timestamp bound.
 */
package com.quadaro.meistertask.notifications.db

import com.quadaro.meistertask.notifications.NotificationsFilter
import com.quadaro.meistertask.notifications.db.paging.NotificationPageParams
import com.quadaro.meistertask.notifications.service.NotificationService
import com.quadaro.meistertask.notifications.service.OriginGetNotificationsV2
import com.quadaro.meistertask.notifications.service.StatusGetNotificationsV2
import com.quadaro.meistertask.notifications.service.TypeGetNotificationsV2
import com.quadaro.meistertask.notifications.service.api.model.NotificationsPage
import java.time.Instant

/**
 * Asks the service for the page [params] describe: Project and Note choose the products, Unread
 * and Mention narrow them down, as the store's own paging does.
 */
suspend fun fetchNotifications(service: NotificationService, params: NotificationPageParams): NotificationsPage {
    val filters = params.filters
    val project = NotificationsFilter.Project in filters
    val note = NotificationsFilter.Note in filters
    // A null offset asks for the newest page. Otherwise the offset, in epoch milliseconds, is sent
    // as an ISO-8601 UTC instant; for example, 0 becomes 1970-01-01T00:00:00Z.
    return service.getNotificationsV2(
        status = if (NotificationsFilter.Unread in filters) StatusGetNotificationsV2.UNREAD else StatusGetNotificationsV2.ALL,
        type = if (NotificationsFilter.Mention in filters) TypeGetNotificationsV2.MENTION else TypeGetNotificationsV2.ALL,
        origin = when {
            // Project or Note alone picks its product, while both or neither ask for every origin.
            // For example, [Project, Unread] gives origin MT with status UNREAD, and [Project,
            // Note] gives origin ALL with status ALL.
            project && !note -> OriginGetNotificationsV2.MT
            note && !project -> OriginGetNotificationsV2.MN
            else -> OriginGetNotificationsV2.ALL
        },
        limit = params.pageSize,
        before = params.offset?.let { Instant.ofEpochMilli(it).toString() },
    )
}
