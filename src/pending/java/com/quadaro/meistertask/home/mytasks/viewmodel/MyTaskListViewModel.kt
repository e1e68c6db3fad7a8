/*
 * Drives a task list whose content depends on the filter held by MyTasksFilterAdapter: My Tasks
 * (or no filter), a GuestPin, or any other Pin. loadContent checks the current filter and can
 * first request a SyncEngine sync. It then has MyTasksTileDataProvider load the matching tasks and
 * publishes an Event2 that describes what was loaded. Reloads come from onResume, paging, table
 * changes combined with TaskPin change notifications, and preference changes. The listeners
 * registered in init are removed again in onCleared.
 */
package com.quadaro.meistertask.home.mytasks.viewmodel

import android.content.SharedPreferences
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.quadaro.meistertask.home.HomeStrings
import com.quadaro.meistertask.home.mytasks.adapter.MyTasksDataProvider.LoadType
import com.quadaro.meistertask.home.mytasks.adapter.MyTasksFilterAdapter
import com.quadaro.meistertask.home.mytasks.adapter.MyTasksTileDataProvider
import com.quadaro.meistertask.home.mytasks.adapter.PinFilterOption
import com.quadaro.meistertask.home.mytasks.adapter.MyTasksLoadState
import com.quadaro.meistertask.home.mytasks.model.GuestPin
import com.quadaro.meistertask.home.mytasks.model.MyTaskPin
import com.quadaro.meistertask.sync.engine.SyncEngine
import com.quadaro.meistertask.sync.engine.SyncEngineRequests
import com.quadaro.meistertask.sync.operation.mytasks.MyTasksCursorDataHolder
import com.quadaro.meistertask.sync.operation.mytasks.MyTasksOptions
import com.quadaro.meistertask.sync.operation.mytasks.MyTasksSortType
import com.quadaro.shared.model.MyTaskTileModel
import com.quadaro.shared.model.Pin
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.TaskPin
import com.quadaro.shared.model.ui.task.TaskTileSettings
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.util.SharedSettingsObserver
import com.quadaro.shared.util.UserSettings
import com.quadaro.shared.util.changes.FlowModelChangeNotificationCenter
import com.quadaro.shared.util.sync.DebounceRunner
import com.raizlabs.android.dbflow.structure.BaseModel
import viewmodelfactory.ViewModelFactory
import app.resources.ResourceProvider
import tablechanges.TableChangeDispatcher
import tablechanges.TableChangeListener
import java.util.Locale
import javax.inject.Named
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The ViewModel for Task List screen with a filter (Tile list of my task, project, guests)
 *
 * Pin Filter opt 1: My task
 * Pin Filter opt 2: some pins = guests project
 * Pin Filter opt 3: real pin = project
 *
 * My Tasks List View: Show tasks of Pin Filter opt 1
 * other List View: Show tasks of Pin Filter opt 2
 * other List View: Show tasks of Pin Filter opt 3
 */
@Suppress("UnusedPrivateProperty")
internal class MyTaskListViewModel(
    savedInstanceState: Bundle?,
    private val resourceProvider: ResourceProvider,
    // My Tasks
    private val myTasksCursorDataHolder: MyTasksCursorDataHolder,
    // List
    private val dataProvider: MyTasksTileDataProvider,
    private val syncEngine: SyncEngine,
    private val sharedSettings: UserSettings,
    @Named("default") private val defaultTaskTileSettings: TaskTileSettings,
) : BaseViewModel2<Task>(savedInstanceState), TableChangeListener {

    internal interface Factory : ViewModelFactory<MyTaskListViewModel> {
        /**
         * Creates an [MyTaskListViewModel] with the given arguments.
         */
        fun create(savedInstanceState: Bundle?): MyTaskListViewModel
    }

    /**
     * Reacts only to keys listed by observedKeys(). For those keys it re-applies the injected
     * default tile settings to the data provider; other preference changes are ignored.
     */
    private val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (sharedSettings.observedKeys().contains(key)) {
            runInViewModelScope {
                dataProvider.setTileSettings(defaultTaskTileSettings)
            }
        }
    }
    /**
     * Each loadContent call replaces this reference with its new coroutine, so onCleared cancels
     * only the most recent load.
     */
    private var loadJob: Job? = null
    /**
     * Lets listenToChanges skip starting a second collector while the first is still active.
     */
    private var changesJob: Job? = null
    /**
     * A rendezvous channel: send suspends until the collector receives the value, so senders must
     * run in their own coroutine. The Boolean value itself is never read.
     */
    private val refreshChannel = Channel<Boolean>()

    // Tasks loaded with the filter option.
    val items: LiveData<List<Any>> = dataProvider.contentLiveData
    /**
     * Becomes false as soon as the provider publishes an empty list.
     */
    val isListVisible: LiveData<Boolean> = dataProvider.contentLiveData.map { it.isNotEmpty() }

    /**
     * Currently selected filter.
     */
    val filterState: StateFlow<MyTasksLoadState> = MyTasksFilterAdapter
        .filterLiveData()
        .asFlow()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), MyTasksLoadState())

    /**
     * Describes the last load that finished. StateFlow drops a value equal to the current one, so
     * two GuestLoad events in a row reach collectors only once.
     */
    sealed class Event2 {
        data class MyTasksLoad(private val sortType: PinFilterOption) : Event2()

        data object GuestLoad : Event2()

        data class PinLoad(private val pin: Pin) : Event2()
    }

    /**
     * Starts with the provider's current sort option, so collectors get a value before any load
     * finishes.
     */
    private val mutableEvents = MutableStateFlow<Event2>(Event2.MyTasksLoad(dataProvider.sortType))
    val events: StateFlow<Event2> = mutableEvents

    /**
     * Placeholder title to show when the list is empty, depending on the selected filter.
     */
    val emptyTitle: LiveData<String> = MyTasksFilterAdapter.filterLiveData().map { (pin) ->
        when (pin) {
            is MyTaskPin, is GuestPin -> resourceProvider.getString(HomeStrings.emptyTasksTitle)
            else -> resourceProvider.getFormattedString(HomeStrings.emptyPinTasksTitle, pin.name.uppercase(Locale.ROOT))
        }
    }

    /**
     * Placeholder subtitle to show when the list is empty.
     */
    val emptySubtitle = ""

    /**
     * refetchData routes its sync-and-refresh through this runner with a 25-second window.
     */
    private val debounceRunner: DebounceRunner = DebounceRunner(25.seconds)

    init {
        (sharedSettings as SharedSettingsObserver).registerListener(preferenceListener)
        // Any change to the MyTaskTileModel table reaches onTableChanged, which feeds
        // refreshChannel.
        TableChangeDispatcher.instance().register(MyTaskTileModel::class.java, this)
        // The first load runs without a sync; the sync happens later when onResume calls
        // refetchData.
        loadContent(loadType = LoadType.INITIAL)
    }

    private fun listenToChanges() {
        if (changesJob?.isActive == true) return
        changesJob = viewModelScope.launch {
            // combine emits only after both sources have produced at least one value. A table
            // change therefore triggers no refresh until a TaskPin change notification has also
            // arrived. After that, a new value from either source triggers one.
            refreshChannel.receiveAsFlow().combine(
                FlowModelChangeNotificationCenter.getInstance().changeFlow().asSharedFlow().filter {
                    it.modelClass == TaskPin::class
                },
            ) { _, _ -> Unit }.debounce(250).collectLatest {
                loadContent(loadType = LoadType.REFRESH)
            }
        }
    }

    /**
     * Paging exists only for the My Tasks filter, and the return value tells the caller whether a
     * page was requested. A null filter returns false here, even though loadContent treats null as
     * My Tasks.
     */
    fun loadNextPage(): Boolean {
        val filter = MyTasksFilterAdapter.filterLiveData().value?.pin
        return if (filter is MyTaskPin) {
            viewModelScope.launch {
                // Syncs with the cursor options held by MyTasksCursorDataHolder and without a
                // loading indicator, then loads the next page from local data.
                syncMyTasks(false)
                loadContent(loadType = LoadType.NEXT_PAGE)
            }
            true
        } else {
            false
        }
    }

    @Suppress("LongMethod")
    fun loadContent(loadType: LoadType, startSync: Boolean = false) {
        loadJob = viewModelScope.launch {
            when (val pin = MyTasksFilterAdapter.filterLiveData().value?.pin) {
                // With no filter selected yet, the list falls back to My Tasks.
                null, is MyTaskPin -> loadMyTasksData(loadType, startSync)
                is GuestPin -> loadGuestTasks(startSync)
                else -> loadTasksByPin(pin, startSync)
            }
        }
    }

    // load data when open My Task Filter
    private suspend fun loadMyTasksData(loadType: LoadType, startSync: Boolean) {
        if (startSync) {
            syncMyTasks(true)
        }
        dataProvider.loadContent(loadType)
        emitEvent(Event2.MyTasksLoad(dataProvider.sortType))
    }

    // load data when choosing a pin filter (not My Task filter nor GuestPin filter)
    private suspend fun loadTasksByPin(pin: Pin, startSync: Boolean) {
        if (startSync) {
            val realPin = pin
            // Syncs only this pin's tasks, identified by its remote id.
            syncEngine.requestSync(SyncEngineRequests.PinTasksSyncRequest(realPin.remoteId), true)
        }
        dataProvider.loadTasksByPin(pin)
        emitEvent(Event2.PinLoad(pin))
    }

    // load data when open Guest filter
    private suspend fun loadGuestTasks(startSync: Boolean) {
        if (startSync) {
            // Guest tasks are always synced with due-date ordering, whatever sort option is
            // selected.
            syncEngine.sync(
                SyncEngineRequests.MyTasksSyncRequest(
                    MyTasksOptions(
                        isGuest = true
                    ),
                    true,
                    type = MyTasksSortType.DUE
                )
            )
        }
        dataProvider.loadGuestTasks()
        emitEvent(Event2.GuestLoad)
    }

    /**
     * An initial load uses default options and shows loading. Any other load continues from the
     * cursor options and shows no loading. The sort option is mapped to the sync sort type, for
     * example ByProject becomes PROJECT_NAME.
     */
    private suspend fun syncMyTasks(isInitialLoad: Boolean) {
        syncEngine.sync(
            syncRequest = SyncEngineRequests.MyTasksSyncRequest(
                options = if (isInitialLoad) {
                    MyTasksOptions()
                } else {
                    createSyncOperation()
                },
                showLoading = isInitialLoad,
                type = when (dataProvider.sortType) {
                    is PinFilterOption.ByDue -> MyTasksSortType.DUE
                    is PinFilterOption.ByName -> MyTasksSortType.NAME
                    is PinFilterOption.ByProject -> MyTasksSortType.PROJECT_NAME
                }
            )
        )
    }

    /**
     * The only path that passes startSync = true, so every load it triggers syncs before it reads
     * local data.
     */
    private fun refetchData() {
        viewModelScope.launch {
            debounceRunner.debounce(
                block = {
                    loadContent(loadType = LoadType.REFRESH, startSync = true)
                }
            )
        }
    }

    private fun fetchPins() {
        viewModelScope.launch {
            syncEngine.sync(syncRequest = SyncEngineRequests.FetchPins)
        }
    }

    private fun createSyncOperation(): MyTasksOptions {
        return myTasksCursorDataHolder.options()
    }

    /**
     * Pins are requested first, change listening is then started (at most once), and a debounced
     * refresh with sync is scheduled last.
     */
    override fun onResume(owner: LifecycleOwner) {
        fetchPins()
        listenToChanges()
        refetchData()
        super.onResume(owner)
    }

    /**
     * Ignores which table changed and which action occurred. Sending in a launched coroutine keeps
     * this callback from suspending on the rendezvous channel.
     */
    override fun onTableChanged(tableChanged: Class<*>?, action: BaseModel.Action) {
        viewModelScope.launch {
            refreshChannel.send(true)
        }
    }

    override fun onCleared() {
        (sharedSettings as SharedSettingsObserver).unregisterListener(preferenceListener)
        TableChangeDispatcher.instance().unregister(MyTaskTileModel::class.java, this)
        // Only the latest load coroutine is cancelled explicitly here.
        loadJob?.cancel()
        loadJob = null
        super.onCleared()
    }

    private fun emitEvent(event: Event2) {
        viewModelScope.launch {
            mutableEvents.emit(event)
        }
    }

    /**
     * Both steps are launched separately. The event carries the requested option directly, so it
     * does not depend on updateSortType having finished.
     */
    fun changeSorting(sortType: PinFilterOption) {
        viewModelScope.launch { dataProvider.updateSortType(sortType) }
        emitEvent(Event2.MyTasksLoad(sortType))
    }
}
