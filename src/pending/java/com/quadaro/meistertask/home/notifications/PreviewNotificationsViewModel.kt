/*
 * Supplies a NotificationsViewModel with fixed state, so the notifications screen can be drawn in
 * Compose previews without loading data. No event is ever emitted, so the preview shows one static
 * frame.
 */
package com.quadaro.meistertask.home.notifications

import com.quadaro.notifications.components.FilterOption
import com.quadaro.notifications.viewmodel.NotificationFilter
import com.quadaro.notifications.viewmodel.NotificationsViewModel
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import notificationmodel.NotificationsUiState

/**
 * Preview version of NotificationsViewModel for Compose previews
 */
internal class PreviewNotificationsViewModel() : NotificationsViewModel {
    /**
     * Exposed only as a read-only StateFlow and never written, so this initial state stays
     * constant: four filter options, with more notifications reported as available.
     */
    override val uiState: StateFlow<NotificationsUiState> = MutableStateFlow(
        NotificationsUiState(
            filterOptions = persistentListOf(
                FilterOption(id = 1, displayName = "All"),
                FilterOption(id = 2, displayName = "Projects"),
                FilterOption(id = 3, displayName = "Notes"),
                FilterOption(id = 4, displayName = "Mentions"),
            ),
            showUnreadOnly = false,
            selectedFilterDisplayName = "Preview",
            isFilterVisible = true,
            hasMoreNotifications = true,
        )
    )
    override val unreadCount: StateFlow<Long> = MutableStateFlow(2)
    /**
     * Nothing emits into this flow, so collectors of events wait without receiving anything.
     */
    override val events: SharedFlow<NotificationsViewModel.NotificationsViewEvent> = MutableSharedFlow()

    /**
     * Empty bodies mean filter, click, refresh and paging actions leave uiState and unreadCount
     * unchanged.
     */
    override fun onFilterSelected(filterType: NotificationFilter) {}
    override fun setShowUnreadOnly(showUnreadOnly: Boolean) {}
    override fun onNotificationClick(notificationId: String) {}
    override fun onRefresh() {}
    override fun onLoadMore() {}
    override fun onRetry() {}
    override fun onDismiss() {}
}
