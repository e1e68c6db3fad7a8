/*
 * Backs a notification list screen by exposing the data provider's items and a loading flag, and
 * by driving loads, refreshes, paging and read marking. On creation it observes its own item
 * LiveData forever, so each new list clears the loading flag. It also subscribes to model change
 * events for UserNotification and reloads after a 200 ms debounce. Refreshes on resume pass
 * through a 20-second DebounceRunner, and paging is limited to one fetch job at a time. Failures
 * in launched coroutines go to a shared handler that resets loading and logs errors that are not
 * network errors.
 */
package com.quadaro.meistertask.features.dashboard.usernotifications.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.features.dashboard.usernotifications.adapter.UserNotificationListItem
import com.quadaro.meistertask.features.dashboard.usernotifications.adapter.UserNotificationsDataProvider
import com.quadaro.meistertask.features.rating.MeistertaskRatingConfiguration
import com.quadaro.meisterkit.utils.Logger
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.UserNotification
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.repository.UserNotificationRepository
import com.quadaro.shared.util.DateHelper
import com.quadaro.shared.util.PendingSyncQueue
import com.quadaro.shared.util.changes.FlowModelChangeNotificationCenter
import com.quadaro.shared.util.extensions.isNetwork
import com.quadaro.shared.util.sync.DebounceRunner
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class UserNotificationListViewModel @AssistedInject constructor(
    @Assisted savedInstanceState: Bundle?,
    private val userNotificationsRepository: UserNotificationRepository,
    private val userNotificationsDataProvider: UserNotificationsDataProvider,
) :

    BaseViewModel2<BaseMeisterModel>(savedInstanceState),
    Observer<List<UserNotificationListItem>> {

    val notifications: LiveData<List<UserNotificationListItem>>
        get() = userNotificationsDataProvider.itemsLiveData

    private val mutableLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Holds only the paging coroutine, so fetchNextPage can ignore calls while one is still
     * active.
     */
    private var fetchJob: Job? = null
    /**
     * Set from outside and consumed once by the next onResume.
     */
    private var needsReload: Boolean = false
    val loading: LiveData<Boolean>
        get() = mutableLoading

    /**
     * Throttles the refreshNotifications calls made by fetchNewNotifications, which passes its
     * force flag to the runner.
     */
    private val debounceRunner =
        DebounceRunner(20.toDuration(DurationUnit.SECONDS))

    private val exceptionHandler = UserNotificationExceptionHandler(viewModel = this)

    init {
        listenForChanges()
        loadNotifications()
    }

    @OptIn(FlowPreview::class)
    private fun listenForChanges() {
        // observeForever has no lifecycle owner, so the observer must be removed in onCleared or
        // the provider's LiveData keeps this view model reachable.
        notifications.observeForever(this)
        viewModelScope.launch {
            // A burst of changes within 200 ms becomes one reload. loadNotifications starts its
            // own coroutine, so collectLatest cancelling its block does not cancel a load already
            // running.
            FlowModelChangeNotificationCenter.instance.changeEvents.asSharedFlow()
                .filter { it.modelClass == UserNotification::class }
                .debounce(200)
                .collectLatest {
                    loadNotifications()
                }
        }
    }

    private fun loadNotifications() {
        viewModelScope.launch(exceptionHandler) {
            userNotificationsDataProvider.loadContent()
        }
    }

    fun fetchNewNotifications(shouldForceFetch: Boolean = false) {
        viewModelScope.launch(exceptionHandler) {
            debounceRunner.run(shouldForceFetch) {
                userNotificationsDataProvider.refreshNotifications()
                mutableLoading.value = false
            }
        }
    }

    fun fetchNextPage() {
        // Extra scroll-triggered calls are dropped while a page request is in flight.
        if (fetchJob?.isActive == true) return
        mutableLoading.value = true
        fetchJob = viewModelScope.launch(exceptionHandler) {
            val list = userNotificationsDataProvider.refreshNotifications()
            // A non-empty result clears loading through onChanged when the items LiveData emits.
            // An empty result may leave the list unchanged, so loading is cleared here instead.
            if (list.isEmpty()) {
                mutableLoading.value = false
            }
        }
    }

    override fun onChanged(value: List<UserNotificationListItem>) {
        mutableLoading.value = false
    }

    fun reloadNotifications() {
        loadNotifications()
    }

    fun markSectionsAsRead(date: Double) {
        viewModelScope.launch {
            val dayStart = DateHelper.startOfDay(date)
            // Adds 86,400,000 ms, one day, to the day's start, so the query covers that whole
            // calendar day.
            val until = dayStart + 24 * 60 * 60 * 1000L
            val notifications = userNotificationsRepository.getNotificationsBetween(dayStart, until)

            if (notifications.isNotEmpty()) {
                val queue = PendingSyncQueue()
                for (notification in notifications) {
                    notification.isNew = false
                    queue.queueSave(notification)
                }
                // All changed notifications sync together, and the rating trigger fires only when
                // at least one was marked.
                queue.syncAll()
                Meistertask.ratingManager.handleTriggerAction(MeistertaskRatingConfiguration.MeistertaskTriggerAction.UserAction)
            }
        }
    }

    fun setNotificationAsRead(userNotification: UserNotification?) {
        runInViewModelScope {
            // A null argument leaves the block with nothing to do.
            userNotification?.isNew = false
            userNotification?.save()
        }
    }

    fun setNeedsReload(value: Boolean) {
        needsReload = value
    }

    override fun onCleared() {
        notifications.removeObserver(this)
        super.onCleared()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // The throttled refresh runs first, then a pending reload request is cleared before it
        // reloads, so it happens once.
        fetchNewNotifications()

        if (needsReload) {
            needsReload = false
            loadNotifications()
        }
    }

    private class UserNotificationExceptionHandler(private val viewModel: UserNotificationListViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Resets loading so a failed fetch does not leave the indicator showing.
            viewModel.mutableLoading.value = false
            if (!exception.isNetwork) {
                Logger.error("Error during fetch of notifications: ${exception.message}")
            }
        }
    }

    @AssistedFactory
    interface Factory {
        /**
         * Takes the saved state at runtime, while the repository and data provider are injected.
         */
        fun create(savedInstanceState: Bundle?): UserNotificationListViewModel
    }
}
