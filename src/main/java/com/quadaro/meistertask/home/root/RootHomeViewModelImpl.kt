/*
 * Backs the root home screen by merging three sources into one UiState: the notification count,
 * the current user's avatar and the dashboard background. When it is created, it checks for in-app
 * marketing messages and queues a one-off event through a channel if any exist. The merged state
 * is computed on the Default dispatcher. It is shared in viewModelScope only while someone
 * collects it, and starts from a default UiState.
 */
package com.quadaro.meistertask.home.root

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quadaro.meisterkit.communication.MarketingCommunicationService
import com.quadaro.meistertask.features.dashboard.mytasks.adapter.SortType
import com.quadaro.meistertask.notifications.NotificationRepository
import com.quadaro.shared.model.Preference
import com.quadaro.meistertask.model.background.Background
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.usecase.GetDashboardBackground
import com.quadaro.shared.util.changes.FlowModelChangeNotificationCenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import com.quadaro.meistertask.util.extension.toAvatarViewEntity
import com.quadaro.meistertask.notifications.unwrap
import com.quadaro.shared.model.ui.avatar.AvatarViewEntity
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import viewmodelfactory.ViewModelFactory

class RootHomeViewModelImpl @AssistedInject constructor(
    private val changeNotificationCenter: FlowModelChangeNotificationCenter,
    private val marketingCommunicationService: MarketingCommunicationService,
    private val notificationRepository: NotificationRepository,
    private val dashboardBackground: GetDashboardBackground,
    private val personRepository: PersonRepository,
) : ViewModel(), RootHomeViewModel {

    private val adapterState = MutableStateFlow<SortType?>(null)

    /**
     * Created with the default rendezvous capacity, so send suspends until a collector receives. A
     * queued message event therefore waits until the screen starts reading events.
     */
    private val uiEvents = Channel<RootHomeViewModel.UiEvent>()

    /**
     * Runs after uiEvents is initialized because initializers run in declaration order. Moving
     * this block above that field would launch a coroutine that could reach an uninitialized
     * channel.
     */
    init {
        showIterableMessageIfNeeded()
    }

    /**
     * combine emits nothing until every source has emitted, so each source is seeded with onStart.
     * Before any repository delivers data, the state is a count of 0, no user and the background
     * read once.
     */
    private val uiState: StateFlow<UiState> = combine(
        observeNotificationCount().onStart { emit(0) },
        observeCurrentUser().onStart { emit(null) },
        observeBackgroundPreference().onStart { emit(dashboardBackground()) },
    ) { notificationCount, currentUser, background ->
        UiState(notificationCount, currentUser, background)
    }
        .flowOn(Dispatchers.Default)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), UiState())

    // Reloads the dashboard background whenever a preference changes.
    private fun observeBackgroundPreference(): Flow<Background?> = changeNotificationCenter.changeEvents
        .asSharedFlow()
        .filter { it.modelClass == Preference::class }
        .debounce(300)
        .map { dashboardBackground() }
        .distinctUntilChanged()

    private fun observeCurrentUser(): Flow<AvatarViewEntity?> = personRepository.observeAll()
        .map { it?.toAvatarViewEntity() }

    /**
     * Any error in the count flow is replaced by a single 0 and that flow then completes. combine
     * keeps using 0 for the count while the other sources continue.
     */
    private fun observeNotificationCount(): Flow<Long> {
        return notificationRepository.count().unwrap()
            .catch {
                emit(0)
            }
    }

    private fun showIterableMessageIfNeeded() {
        viewModelScope.launch {
            if (marketingCommunicationService.hasInAppMessages()) {
                uiEvents.send(RootHomeViewModel.UiEvent.ShowIterableMessage)
            }
        }
    }

    override fun getUiState(): StateFlow<UiState> = uiState

    /**
     * Hands out the channel itself, so each event is received by only one collector.
     */
    fun getUiEvents(): Channel<RootHomeViewModel.UiEvent> = uiEvents

    /**
     * Assisted-injection factory whose create takes no arguments.
     */
    @AssistedFactory
    interface Factory : ViewModelFactory<RootHomeViewModelImpl> {
        fun create(): RootHomeViewModelImpl
    }
}
