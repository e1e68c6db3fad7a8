/*
 * Loads the task list for the currently selected pin through a data provider, and exposes the
 * provider's items as one-shot events, an emptiness flag and a title that follows the selected
 * pin. The end of a sync and change notifications for tasks, task pins and sections all send into
 * one channel, which is debounced so that a burst of signals leads to a single loadContent call.
 * The sync observer and table listeners are attached in onResume, and the table listeners are
 * removed in onPause. All observers and the running load are released in onCleared. Changes to the
 * observed preference keys reapply display options on the provider without reloading.
 */
package com.quadaro.meistertask.features.dashboard.mytasks.viewmodel

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope

import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.dashboard.mytasks.adapter.MyTasksDataProvider
import com.quadaro.meistertask.features.dashboard.mytasks.adapter.MyTasksFilterAdapter
import com.quadaro.meistertask.features.dashboard.mytasks.model.GuestPin
import com.quadaro.meistertask.features.dashboard.mytasks.model.MyTaskPin
import com.quadaro.meistertask.util.Event2
import com.quadaro.meistertask.util.extension.Settings
import com.quadaro.meistertask.util.extension.capitalizedName
import com.quadaro.shared.model.Pin
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.TaskPin
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.service.SyncService
import com.quadaro.shared.util.ModelChangeNotifier

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeAsFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

import logging.Logger

import options.DisplayOptions

class TaskListViewModel(
    bundle: Bundle?,
    personRepository: PersonRepository = PersonRepository
) : BaseViewModel2<Task>(bundle), ModelChangeNotifier.TableListener {

    val hasTasks: LiveData<Boolean>
    val title: LiveData<String>
    val query = ""
    val taskEvents: LiveData<Event2<List<@JvmSuppressWildcards Any>>>
    private var contentJob: Job? = null

    private val appContext: Context = Meistertask.appContext()
    /**
     * The !! throws if there is no current user id, so this view model can only be built while a
     * user is signed in.
     */
    private val dataProvider: MyTasksDataProvider = MyTasksDataProvider(appContext, personRepository.currentUserId()!!)

    /**
     * Channel() with no capacity is a rendezvous channel: a send suspends until the collector
     * receives it, so every send is launched in its own coroutine.
     */
    private val changesChannel: Channel<Boolean> = Channel()

    // Sync State

    private val isSyncing = SyncService.syncingState()
    /**
     * Only a value of false requests a reload. Because onTableInserted ignores changes while a
     * sync runs, this one reload covers everything that changed during the sync.
     */
    private val syncObserver = Observer<Boolean> { isSyncing ->
        if (!isSyncing) {
            runInViewModelScope {
                changesChannel.send(true)
            }
        }
    }

    /**
     * Keys outside Settings.observedKeys are ignored.
     */
    private val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
        if (Settings.observedKeys().contains(key)) {
            runInViewModelScope {
                dataProvider.applyDisplayOptions(DisplayOptions.fromContext(appContext))
            }
        }
    }

    // Life Cycle

    init {
        // Provider data list
        taskEvents = Transformations.map(dataProvider.items()) { tasks ->
            Event2(tasks)
        }

        // Check if list is empty
        hasTasks = Transformations.map(dataProvider.items()) { tasks ->
            tasks.isNotEmpty()
        }

        // Observe preference changes
        Settings.preferences().registerOnSharedPreferenceChangeListener(preferenceListener)

        title = Transformations.map(MyTasksFilterAdapter.selectedPin()) { pin ->
            getPinTitle(pin)
        }

        // This starts the only collector of changesChannel. Without it, every pending send would
        // stay suspended.
        listenToChanges()

        loadContent()
    }

    override fun onCleared() {
        // syncObserver was added with observeForever, so it is not tied to a lifecycle and has to
        // be removed by hand here.
        isSyncing?.removeObserver(syncObserver)
        unregisterTableObservers()
        Settings.preferences().unregisterOnSharedPreferenceChangeListener(preferenceListener)

        contentJob?.cancel()
        contentJob = null
        super.onCleared()
    }

    override fun onPause() {
        unregisterTableObservers()
        super.onPause()
    }

    override fun onResume() {
        isSyncing?.observeForever(syncObserver)
        registerTableObservers()
        super.onResume()
    }

    // Sorting

    fun changeSorting(sortType: MyTasksDataProvider.SortType) {
        viewModelScope.launch {
            dataProvider.setSortType(sortType)
        }
    }

    // Loading

    fun loadContent() {
        // Cancelling the previous job means a quick reselection leaves only the newest load
        // running.
        contentJob?.cancel()
        contentJob = viewModelScope.launch {
            val pinData = MyTasksFilterAdapter.selectedPin().value
            // The pin is read once, when the coroutine starts. A null pin or a MyTaskPin loads my
            // tasks, a GuestPin loads guest tasks, and any other pin loads that pin's tasks.
            if (pinData == null || pinData is MyTaskPin) {
                dataProvider.loadMyTasks()
            } else if (pinData is GuestPin) {
                dataProvider.loadGuestTasks()
            } else {
                dataProvider.loadPinTasks(pinData)
            }
        }
    }

    // Change observers

    override fun onTableInserted(clazz: Class<*>, idsInserted: Set<Long>, idsUpdated: Set<Long>, idsDeleted: Set<Long>) {
        // If no sync state is available, every change is forwarded. During a sync, changes are
        // skipped and syncObserver handles the reload when the sync ends.
        if (isSyncing == null || isSyncing.value != true) {
            Logger.debug("onTableInserted %s, %s, %s, %s", clazz, idsInserted.size, idsUpdated.size, idsDeleted.size)
            runInViewModelScope {
                changesChannel.send(true)
            }
        }
    }

    // Bursts of changes within one second lead to a single reload
    @OptIn(FlowPreview::class)
    private fun listenToChanges() {
        runInViewModelScope {
            // Example: signals at 0 ms, 300 ms and 900 ms produce one loadContent at about 1900
            // ms, which is 1000 ms after the last signal.
            changesChannel.consumeAsFlow().debounce(1000L).collectLatest {
                loadContent()
            }
        }
    }

    // Aux

    private fun unregisterTableObservers() {
        Meistertask.changeNotifier().removeListener(this, Task::class.java)
        Meistertask.changeNotifier().removeListener(this, TaskPin::class.java)
        Meistertask.changeNotifier().removeListener(this, Section::class.java)
    }

    private fun registerTableObservers() {
        Meistertask.changeNotifier().addListener(this, Task::class.java)
        Meistertask.changeNotifier().addListener(this, TaskPin::class.java)
        Meistertask.changeNotifier().addListener(this, Section::class.java)
    }

    private fun getPinTitle(pin: Pin): String {
        // A GuestPin shares the "my tasks" title. Any other pin is shown through the format string
        // with its capitalized name.
        return if (pin is MyTaskPin || pin is GuestPin) {
            appContext.getString(R.string.my_tasks)
        } else {
            appContext.getString(R.string.title_fmt_pin_tasks, pin.capitalizedName())
        }
    }
}
