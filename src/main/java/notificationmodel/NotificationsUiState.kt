package notificationmodel

import com.quadaro.notifications.components.FilterOption
import com.quadaro.notifications.viewmodel.NotificationFilter
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import model.NotificationVisual

/**
 * What the notifications screen shows: the listed [notifications] for [filter] (only unread ones
 * when [showOnlyUnread]), the filter row, whether a page is loading or the list refreshing, and
 * whether to ask for the notification permission (greeting [userFirstName]).
 */
data class NotificationsUiState(
    val notifications: List<NotificationVisual> = emptyList(),
    val filter: NotificationFilter = NotificationFilter.All,
    val filterName: String = "",
    val filterOptions: ImmutableList<FilterOption> = persistentListOf(),
    val showOnlyUnread: Boolean = false,
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val isPopoverEnabled: Boolean = true,
    val showEnableNotifications: Boolean = false,
    val userFirstName: String = "",
)
