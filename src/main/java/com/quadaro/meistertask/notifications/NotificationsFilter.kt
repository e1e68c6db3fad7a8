/*
 * Notification categories for filtering; the companion lists add one extra filter to the default
 * Project and Note pair.
 */
package com.quadaro.meistertask.notifications

@Suppress("MemberVisibilityCanBePrivate")
enum class NotificationsFilter {
    Mention,
    Project,
    Note,
    Unread,
    ;

    companion object {
        val defaultFilters = listOf(Project, Note)
        /**
         * This gives [Project, Note, Unread], and mentionAndProject gives [Project, Note,
         * Mention].
         */
        val allUnread: List<NotificationsFilter> = defaultFilters + Unread
        val mentionAndProject: List<NotificationsFilter> = defaultFilters + Mention
    }
}
