/*
 * Drives the notifications screen from a paged store. The current filter and unread-only flag live
 * in query; each change drops the previous pager flow and collects a new one. Each page from that
 * flow replaces the listed notifications and is kept in page for loadMore and refresh. The UI
 * state holds the filter and its title, the loading and refreshing flags and the flag for the
 * enable-notifications card. Marking a notification read can emit a snackbar event through a
 * buffered channel. The unread count follows the repository and starts at 0.
 */
package com.quadaro.notifications.viewmodel

import android.content.Context
import android.text.format.DateUtils
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quadaro.meistertask.notifications.NotificationRepository
import com.quadaro.meistertask.notifications.NotificationsEnvironment
import com.quadaro.meistertask.notifications.NotificationsFilter
import com.quadaro.meistertask.notifications.db.paging.NotificationPagerFactory
import com.quadaro.meistertask.notifications.db.paging.NotificationsPage
import com.quadaro.meistertask.notifications.unwrap
import com.quadaro.notifications.R
import com.quadaro.notifications.components.FilterOption
import com.quadaro.shared.repository.PersonRepository
import entity.NotificationEntity
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.NotificationVisual
import notificationmodel.NotificationsUiState

/**
 * Lists the stored notifications page by page through the pager, for the chosen filter; while the
 * app may not post notifications, a card above the list (greeting [userFirstName]) asks for that.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class NotificationsViewModelImpl(
    private val context: Context,
    private val repository: NotificationRepository,
    private val pagerFactory: NotificationPagerFactory,
    userFirstName: String,
) : ViewModel(), NotificationsViewModel {

    /**
     * The pager factory comes from the environment's Koin container. With no current person, the
     * first name is empty.
     */
    class Factory @Inject constructor(
        private val context: Context,
        private val environment: NotificationsEnvironment,
        private val personRepository: PersonRepository,
    ) {
        fun create() = NotificationsViewModelImpl(
            context,
            environment.service,
            environment.koinApp.get(),
            personRepository.findCurrentPerson()?.firstname.orEmpty(),
        )
    }

    /**
     * Titles are resolved once at construction and reused for both the filter name and the filter
     * options.
     */
    private val titles = mapOf(
        NotificationFilter.All to R.string.notifications_filter_all,
        NotificationFilter.Mention to R.string.notifications_filter_mentions,
        NotificationFilter.Project to R.string.notifications_filter_projects,
        NotificationFilter.Note to R.string.notifications_filter_notes,
    ).mapValues { context.getString(it.value) }

    /**
     * Once setShowEnableNotifications(false) sets this, the card stays hidden even when
     * loadNotifications finds notifications still off.
     */
    private var enableNotificationsDismissed = false

    /**
     * The screen starts with the All title and one option per filter, each using the filter's
     * position as its value. The card is shown only while the system reports notifications as
     * disabled.
     */
    private val state = MutableStateFlow(
        NotificationsUiState(
            filterName = titles.getValue(NotificationFilter.All),
            filterOptions = NotificationFilter.entries.map { FilterOption(it.position, titles.getValue(it)) }.toImmutableList(),
            userFirstName = userFirstName,
            showEnableNotifications = !NotificationManagerCompat.from(context).areNotificationsEnabled(),
        ),
    )

    /**
     * The filter and the unread-only flag are paired, so one assignment starts one new query. The
     * first query is All with read and unread notifications.
     */
    private val query = MutableStateFlow(NotificationFilter.All to false)
    /**
     * The latest page, replaced on each emission. It stays null until the first page arrives, so
     * loadMore and refresh do nothing before then.
     */
    private var page: NotificationsPage<NotificationEntity>? = null
    /**
     * Buffered, so send rarely suspends the mark-as-read coroutine. Each event reaches only one
     * collector of snackbarEvents.
     */
    private val snackbar = Channel<NotificationsViewModel.SnackbarEvent>(Channel.BUFFERED)

    /**
     * Errors end the flow quietly, and the count keeps its last value.
     */
    override val unreadCount: StateFlow<Long> = repository.count().unwrap()
        .catch { }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0L)

    init {
        // flatMapLatest cancels the previous pager when the query changes, so pages from an old
        // filter stop arriving.
        query.flatMapLatest { (filter, showOnlyUnread) ->
            pagerFactory.createPagingData(filter.toStoreFilters(showOnlyUnread), PAGE_SIZE)
        }.onEach { page ->
            this.page = page
            // One time base for the whole page keeps every relative date in an emission
            // consistent.
            val now = System.currentTimeMillis()
            state.update { it.copy(notifications = page.items.map { item -> item.toVisual(now) }) }
        }.launchIn(viewModelScope)
    }

    override fun uiState(): StateFlow<NotificationsUiState> = state.asStateFlow()

    override fun snackbarEvents(): Flow<NotificationsViewModel.SnackbarEvent> = snackbar.receiveAsFlow()

    override fun setFilter(filter: NotificationFilter) {
        state.update { it.copy(filter = filter, filterName = titles.getValue(filter)) }
        // The state is updated first, so the query pairs the new filter with the current unread
        // flag. For example, switching to Project with unread on queries the Project and Unread
        // filters.
        query.value = filter to state.value.showOnlyUnread
    }

    override fun setShowOnlyUnreadNotifications(showOnlyUnread: Boolean) {
        state.update { it.copy(showOnlyUnread = showOnlyUnread) }
        query.value = state.value.filter to showOnlyUnread
    }

    /** Marks the notification read; when it was unread, a snackbar offers to undo that. */
    override fun markAsRead(id: Long) {
        // This is read before launching, from the listed rows only. An id that is not listed, or
        // is already read, gets no snackbar.
        val wasUnread = state.value.notifications.any { it.notification.id == id && !it.notification.is_read }
        viewModelScope.launch {
            repository.markAsRead(id)
            if (wasUnread) {
                snackbar.send(
                    NotificationsViewModel.SnackbarEvent(R.string.notifications_marked_as_read, R.string.notifications_undo, id),
                )
            }
        }
    }

    override fun markAsUnread(id: Long) {
        viewModelScope.launch { repository.markAsUnread(id) }
    }

    override fun loadMore() {
        // With no page yet, or no next page, there is nothing to load.
        val nextPage = page?.nextPage ?: return
        // isLoading drives the feed's loading row and is cleared once nextPage returns.
        state.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            nextPage()
            state.update { it.copy(isLoading = false) }
        }
    }

    override fun refresh() {
        // Refresh does nothing until a page exists; isRefreshing is set around the call.
        val refresh = page?.refresh ?: return
        state.update { it.copy(isRefreshing = true) }
        viewModelScope.launch {
            refresh()
            state.update { it.copy(isRefreshing = false) }
        }
    }

    override fun loadNotifications() {
        // Rechecks the system setting. The card comes back only when notifications are still off
        // and the user has not dismissed it.
        state.update { it.copy(showEnableNotifications = !NotificationManagerCompat.from(context).areNotificationsEnabled() && !enableNotificationsDismissed) }
        refresh()
    }

    /** Shows or hides the card asking to allow notifications; once dismissed, it stays hidden. */
    override fun setShowEnableNotifications(show: Boolean) {
        // Hiding is sticky: after one call with false, a later call with true still leaves the
        // card hidden.
        if (!show) enableNotificationsDismissed = true
        state.update { it.copy(showEnableNotifications = show && !enableNotificationsDismissed) }
    }

    override fun setPopoversDismissed() {
        state.update { it.copy(isPopoverEnabled = false) }
    }

    private fun NotificationEntity.toVisual(now: Long) = NotificationVisual(
        notification = this,
        date = timestamp?.let { DateUtils.getRelativeTimeSpanString(it, now, DateUtils.MINUTE_IN_MILLIS).toString() }.orEmpty(),
    )

    private companion object {
        const val PAGE_SIZE = 20
    }
}

/**
 * The store's filters for this filter: every product, mentions in every product, or one product;
 * [showOnlyUnread] narrows them to unread notifications.
 */
internal fun NotificationFilter.toStoreFilters(showOnlyUnread: Boolean): List<NotificationsFilter> {
    // The when is exhaustive over the enum, so any new filter value has to be mapped here before
    // the code compiles.
    val filters = when (this) {
        NotificationFilter.All -> NotificationsFilter.defaultFilters
        NotificationFilter.Mention -> NotificationsFilter.mentionAndProject
        NotificationFilter.Project -> listOf(NotificationsFilter.Project)
        NotificationFilter.Note -> listOf(NotificationsFilter.Note)
    }
    // Unread is appended to the filters. For example, Note with unread gives Note then Unread.
    return if (showOnlyUnread) filters + NotificationsFilter.Unread else filters
}
