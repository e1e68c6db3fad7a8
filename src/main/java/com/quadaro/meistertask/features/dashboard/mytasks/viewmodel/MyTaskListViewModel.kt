/*
 * Backs the My Tasks dashboard list, which shows either the user's own tasks, guest tasks or the
 * tasks of a selected pin, depending on the pin chosen in the shared filter. Each load path can
 * first ask the sync engine to fetch remote data, then has the tile data provider read local data,
 * then emits a ListEvent so observers know which kind of list is shown. Database table changes and
 * pin batch changes are sent through a refresh channel; collection of that channel starts in
 * onResume. The initial load runs during construction, and listeners registered there are released
 * in onCleared.
 */
package com.quadaro.meistertask.features.dashboard.mytasks.viewmodel

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.home.mytasks.adapter.MyTasksDataProvider
import com.quadaro.meistertask.home.mytasks.adapter.MyTasksDataProvider.LoadType
import com.quadaro.meistertask.features.dashboard.mytasks.adapter.MyTasksFilterAdapter
import com.quadaro.meistertask.features.dashboard.mytasks.adapter.MyTasksTileDataProvider
import com.quadaro.meistertask.features.dashboard.mytasks.adapter.SortType
import com.quadaro.meistertask.features.dashboard.mytasks.model.GuestPin
import com.quadaro.meistertask.features.dashboard.mytasks.model.MyTaskPin
import com.quadaro.meistertask.sync.engine.OperationBuilder
import com.quadaro.meistertask.sync.operation.mytasks.MyTasksCursorData
import com.quadaro.meistertask.sync.operation.mytasks.MyTasksCursorDataHolder
import com.quadaro.meistertask.sync.operation.mytasks.MyTasksSortType
import com.quadaro.meistertask.util.extension.Settings
import com.quadaro.meistertask.util.extension.capitalizedName
import com.quadaro.meistertask.util.extension.currentSyncEngine
import com.quadaro.shared.model.MyTaskTileModel
import com.quadaro.shared.model.Pin
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.TaskPin
import com.quadaro.shared.model.ui.task.TaskTileSettings
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.util.ModelChangeNotifier
import com.quadaro.shared.util.sync.DebounceRunner
import com.raizlabs.android.dbflow.structure.BaseModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import logging.Logger
import com.raizlabs.android.dbflow.runtime.DirectModelNotifier
import com.raizlabs.android.dbflow.runtime.OnTableChangedListener
import app.resources.ResourceProvider
import app.tasktile.current

class MyTaskListViewModel @AssistedInject constructor(
    @Assisted savedInstanceState: Bundle?,
    private val resourceProvider: ResourceProvider,
    private val myTasksCursorDataHolder: MyTasksCursorDataHolder,
    private val dataProvider: MyTasksTileDataProvider,
    applicationContext: Context
) : BaseViewModel2<Task>(savedInstanceState), ModelChangeNotifier.BatchChangeListener, OnTableChangedListener {

    /**
     * Tells the list screen which content was loaded: a pin's tasks, the end of a guest-task load,
     * or My Tasks with the sort it used.
     */
    sealed class ListEvent {
        data class PinLoad(val pin: Pin) : ListEvent()
        object LoadFinished : ListEvent()
        data class MyTasksLoad(val sortType: SortType) : ListEvent()
    }

    /**
     * The selected pin's LiveData is unpacked into its first component. The user's own list and
     * the guest list share one fixed title, while any other pin gets a title formatted with its
     * capitalized name.
     */
    private val emptyTitle: LiveData<String> = MyTasksFilterAdapter.getSelectedPinLiveData().map { (pin) ->
        when (pin) {
            is MyTaskPin, is GuestPin -> resourceProvider.getString(ResourceIds.emptyMyTasksTitle)
            else -> resourceProvider.getFormattedString(ResourceIds.emptyPinTasksTitle, pin.capitalizedName())
        }
    }

    /**
     * Read-only view of events; it is assigned in init after events has been created and seeded.
     */
    val eventsFlow: SharedFlow<ListEvent>
    /**
     * The starting value lets collectors see a MyTasks load with the stored sort before any load
     * finishes. Every event reaches the collectors, even one equal to the last.
     */
    private val events = MutableSharedFlow<ListEvent>(replay = 1).apply {
        tryEmit(ListEvent.MyTasksLoad(dataProvider.getSortType()))
    }
    private val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key -> onSharedPreferenceChange(sharedPreferences, key) }
    /**
     * Holds only the most recently launched load so onCleared can cancel it.
     */
    private var loadJob: Job? = null
    private var listenJob: Job? = null
    /**
     * refetchData runs its reload and sync through this runner, which is set up with a 25-second
     * duration.
     */
    private val debounceRunner = DebounceRunner(
        25.toDuration(DurationUnit.SECONDS),
    )
    /**
     * Read once at construction and passed again to the provider whenever a tile-related setting
     * changes.
     */
    private val tileSettings: TaskTileSettings = TaskTileSettings.current(applicationContext)
    /**
     * A rendezvous channel, so each send suspends until listenToChanges is collecting; until
     * onResume starts that collector, change notifications wait in their coroutines.
     */
    private val refreshChannel = Channel<Boolean>()
    val tasks: LiveData<List<Any>> = dataProvider.getContentLiveData()
    /**
     * True as soon as the provider's content list has at least one entry.
     */
    val listVisible: LiveData<Boolean> = dataProvider.getContentLiveData().map { it.isNotEmpty() }
    private val placeholder: String = ""

    init {
        Settings.sharedSettingsPrefs.registerOnSharedPreferenceChangeListener(preferenceListener)
        DirectModelNotifier.get().registerForTableChanges(MyTaskTileModel::class.java, this)

        // The first load happens here without a sync; the synced refresh waits for onResume.
        loadContent(MyTasksDataProvider.LoadType.INITIAL)
        eventsFlow = events
    }

    /**
     * Pin changes come as batches to onBatchChanged; the listener is attached only while the
     * screen is resumed.
     */
    private fun registerPinListener() = Meistertask.modelChangeNotificationCenter.addBatchListener(this, TaskPin::class.java)

    private fun unregisterPinListener() = Meistertask.modelChangeNotificationCenter.removeBatchListener(this, TaskPin::class.java)

    /**
     * Action to change the sort of MyTasks
     */
    fun changeSorting(sortType: SortType) {
        viewModelScope.launch {
            dataProvider.setSortType(sortType)
        }
        // The event carries the argument, so observers see the new sort even if the provider has
        // not stored it yet.
        emitEvent(ListEvent.MyTasksLoad(sortType))
    }

    /**
     * The pin is read when the coroutine runs. A null pin or a MyTaskPin loads My Tasks, a
     * GuestPin loads guest tasks, and any other pin loads that pin's tasks.
     */
    fun loadContent(loadType: LoadType, startSync: Boolean = false) {
        loadJob = viewModelScope.launch {
            val pin = MyTasksFilterAdapter.getSelectedPinLiveData().value?.pin
            if (pin == null || pin is MyTaskPin) {
                loadMyTasksData(loadType, startSync)
            } else if (pin is GuestPin) {
                loadGuestTasks(startSync)
            } else {
                loadTasksByPin(pin, startSync)
            }
        }
    }

    /**
     * Paging applies only to My Tasks. When no pin is selected this returns false, although
     * loadContent treats a null pin as My Tasks.
     */
    fun loadNextPage(): Boolean {
        if (MyTasksFilterAdapter.getSelectedPinLiveData().value?.pin is MyTaskPin) {
            viewModelScope.launch {
                // Request a sync to fetch next page from remote
                syncMyTasks(isInitialLoad = false)
                // Load next page from local data
                loadContent(LoadType.NEXT_PAGE, false)
            }
            return true
        }
        return false
    }

    /**
     * Change details are only logged. Every batch just triggers a debounced refresh through the
     * channel.
     */
    override fun onBatchChanged(
        clazz: Class<*>,
        idsInserted: Set<Long>,
        idsUpdated: Set<Long>,
        idsDeleted: Set<Long>
    ) {
        Logger.debug("onTableInserted %s, %s, %s, %s", clazz, idsInserted.size, idsUpdated.size, idsDeleted.size)
        viewModelScope.launch {
            refreshChannel.send(true)
        }
    }

    /**
     * Undoes the registrations from init and onResume so the shared settings, the table notifier
     * and the notification center drop this instance.
     */
    override fun onCleared() {
        unregisterPinListener()
        Settings.sharedSettingsPrefs.unregisterOnSharedPreferenceChangeListener(preferenceListener)
        DirectModelNotifier.get().unregisterForTableChanges(MyTaskTileModel::class.java, this)
        loadJob?.cancel()
        loadJob = null
        super.onCleared()
    }

    /**
     * Only the pin listener is detached here; table changes and the refresh collector stay active
     * while paused.
     */
    override fun onPause(owner: LifecycleOwner) {
        unregisterPinListener()
        super.onPause(owner)
    }

    /**
     * Order matters: the refresh collector must run before the pin listener can send to the
     * rendezvous channel, and refetchData then reloads with a sync.
     */
    override fun onResume(owner: LifecycleOwner) {
        fetchPins()
        listenToChanges()
        registerPinListener()
        refetchData()
        super.onResume(owner)
    }

    override fun onTableChanged(tableChanged: Class<*>?, action: BaseModel.Action) {
        viewModelScope.launch {
            refreshChannel.send(true)
        }
    }

    /**
     * Emitting inside a coroutine lets non-suspending callers send events.
     */
    private fun emitEvent(event: ListEvent) {
        viewModelScope.launch {
            events.emit(event)
        }
    }

    /**
     * When paginated or background update for MyTasks the proper SyncOperation should be executed.
     * Since a CursorData is needed in some cases not null is used.
     */
    private suspend fun syncMyTasks(isInitialLoad: Boolean) {
        // Default maps to due date, second to name and third to project name.
        val sortType = when (dataProvider.getSortType()) {
            is SortType.DefaultSortType -> MyTasksSortType.DUE
            is SortType.SecondSortType -> MyTasksSortType.NAME
            is SortType.ThirdSortType -> MyTasksSortType.PROJECT_NAME
        }
        // With no current sync engine the sync is skipped and the caller goes on to the local
        // load.
        currentSyncEngine()?.executeOperation(
            OperationBuilder.MyTasksBuilder(
                cursorData = if (isInitialLoad) MyTasksCursorData() else currentCursorData(),
                isInitialLoad = isInitialLoad,
                sortBy = sortType,
            ),
        )
    }

    private fun currentCursorData(): MyTasksCursorData {
        return myTasksCursorDataHolder.cursorData
    }

    private fun fetchPins() {
        viewModelScope.launch {
            currentSyncEngine()?.executeOperation(OperationBuilder.PinsBuilder)
        }
    }

    /**
     * The guest sync always uses a fresh cursor and due-date order, whatever sort is stored.
     */
    private suspend fun loadGuestTasks(startSync: Boolean) {
        if (startSync) {
            currentSyncEngine()?.executeOperation(
                OperationBuilder.MyTasksBuilder(
                    MyTasksCursorData(fetchOnlyGuestTasks = true),
                    isInitialLoad = true,
                    sortBy = MyTasksSortType.DUE,
                ),
            )
        }
        dataProvider.loadGuestTasks()
        emitEvent(ListEvent.LoadFinished)
    }

    /**
     * Any earlier collector is cancelled first so repeated onResume calls leave only one. With
     * debounce(250L), sends less than 250 ms apart lead to one refresh, and collectLatest drops a
     * pending block when a newer value arrives.
     */
    private fun listenToChanges() {
        listenJob?.cancel()
        listenJob = viewModelScope.launch {
            refreshChannel.receiveAsFlow().debounce(250L).collectLatest {
                loadContent(LoadType.REFRESH)
            }
        }
    }

    private fun onSharedPreferenceChange(sharedPreferences: SharedPreferences?, key: String?) {
        // Only changes of tile related settings need the tile settings to be re-applied
        if (key in Settings.getSectionTitles()) {
            runInViewModelScope {
                dataProvider.updateTileSettings(tileSettings)
            }
        }
    }

    fun getEmptyTitle(): LiveData<String> = emptyTitle

    fun getPlaceholderText(): String = placeholder

    private fun refetchData() {
        viewModelScope.launch {
            debounceRunner.run {
                // Reload content and start a sync
                loadContent(loadType = LoadType.REFRESH, startSync = true)
            }
        }
    }

    /**
     * The pin's remote id identifies what to fetch; the sync is queued rather than awaited before
     * the local load.
     */
    private suspend fun loadTasksByPin(pin: Pin, startSync: Boolean) {
        if (startSync) {
            currentSyncEngine()?.addSyncOperation(OperationBuilder.PinnedTasksBuilder(pin.remoteId), true, false)
        }
        dataProvider.loadTasksByPin(pin)
        emitEvent(ListEvent.PinLoad(pin))
    }

    /**
     * A synced My Tasks load always starts from a fresh cursor, and the emitted event reports the
     * sort read after loading.
     */
    private suspend fun loadMyTasksData(loadType: LoadType, startSync: Boolean) {
        if (startSync) {
            syncMyTasks(isInitialLoad = true)
        }
        dataProvider.loadContent(loadType)
        emitEvent(ListEvent.MyTasksLoad(dataProvider.getSortType()))
    }

    @dagger.assisted.AssistedFactory
    interface Factory {
        fun create(savedInstanceState: Bundle?): MyTaskListViewModel
    }

    companion object {
        /**
         * Whatever class is requested, the returned factory creates a MyTaskListViewModel through
         * the assisted factory with the given bundle and casts it to T.
         */
        fun providesFactory(
            assistedFactory: Factory,
            savedInstanceState: Bundle?
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return assistedFactory.create(savedInstanceState) as T
            }
        }
    }
}
