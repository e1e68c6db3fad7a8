/*
 * Backs a personal checklist screen by keeping the data provider's items fresh and writing user
 * edits through the repository and models. Checklist item change notifications, and each onStart,
 * trigger a reload of the provider. Each onResume runs a server sync through a debounced runner
 * and re-checks the feature permission. Creations, deletions and reorders are saved or deleted on
 * the models, and each is logged as a tracking event. The loading LiveData and the enabled
 * StateFlow are the state the UI observes.
 */
package com.quadaro.meistertask.home.personalchecklist.viewmodel

import tracking.PersonalChecklistItemCreated as PersonalChecklistCreatedEvent
import tracking.PersonalChecklistItemDeleted as PersonalChecklistDeletedEvent
import tracking.PersonalChecklistItemsReordered as PersonalChecklistOrderChangedEvent

import tracking.EventTracker

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.quadaro.meistertask.home.personalchecklist.adapter.MyPersonalChecklistDataProvider
import com.quadaro.meistertask.sync.engine.SyncEngine
import com.quadaro.meistertask.sync.engine.SyncEngineRequests
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.PersonalChecklistItem
import com.quadaro.shared.model.SequencedModel
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.permissions.ProductPermission
import com.quadaro.shared.repository.ChecklistRepository
import com.quadaro.shared.usecase.IsProductFeatureEnabledUseCase
import com.quadaro.shared.util.changes.FlowModelChangeNotificationCenter
import com.quadaro.shared.util.sync.DebounceRunner

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import kotlin.time.DurationUnit
import kotlin.time.toDuration

class MyPersonalChecklistViewModel(
    private val personalChecklistItemRepository: ChecklistRepository,
    private val myPersonalChecklistDataProvider: MyPersonalChecklistDataProvider,
    private val isProductFeatureEnabledUseCase: IsProductFeatureEnabledUseCase,
    private val syncEngine: SyncEngine
) : BaseViewModel2<BaseMeisterModel>() {

    /**
     * Set up with a 20-second window; every sync started by fetchPersonalChecklistItems runs
     * through it, together with the shouldForceFetch flag.
     */
    private val debounceRunner = DebounceRunner(20.toDuration(DurationUnit.SECONDS))

    private val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> = mutableLoading

    /**
     * Starts as true, so the UI treats the feature as enabled until the check started in onResume
     * finishes.
     */
    private val mutablePersonalChecklistEnabledFlow = MutableStateFlow(true)
    val personalChecklistEnabled: StateFlow<Boolean> = mutablePersonalChecklistEnabledFlow

    init {
        // Starts the change subscription once, and it lasts as long as viewModelScope.
        listenToChanges()
    }

    private fun checkIfPersonChecklistIsEnabled() {
        viewModelScope.launch {
            mutablePersonalChecklistEnabledFlow.update {
                isProductFeatureEnabledUseCase.isProductFeatureEnabled(ProductPermission.PersonalChecklist)
            }
        }
    }

    private fun listenToChanges() {
        viewModelScope.launch {
            FlowModelChangeNotificationCenter.shared.notificationCenter
                .flowForClass<PersonalChecklistItem>()
                .debounce(150)
                .collectLatest {
                    // reloadContentForAdapter launches its own coroutine, so collectLatest
                    // cancelling this block does not cancel a load that has already started.
                    reloadContentForAdapter()
                }
        }
    }

    private fun reloadContentForAdapter() {
        viewModelScope.launch {
            myPersonalChecklistDataProvider.loadContent()
        }
    }

    fun createNewPersonalChecklistItem(name: String) {
        // Blank names are dropped silently, so no item is created and no event is logged.
        if (name.isBlank()) {
            return
        }

        viewModelScope.launch {
            val personalChecklistItem = personalChecklistItemRepository.createPersonalChecklistItem()
            // The new item's sequence comes from nextSequence() as a Double, so it takes the next
            // position in the order before it is saved.
            personalChecklistItem.sequence = personalChecklistItemRepository.nextSequence()
                .toDouble()
            personalChecklistItem.name = name
            personalChecklistItem.save()
            EventTracker.log(PersonalChecklistCreatedEvent())
        }
    }

    fun deleteChecklist(personalCheckListItem: PersonalChecklistItem) {
        runInViewModelScope {
            personalCheckListItem.delete()
            EventTracker.log(PersonalChecklistDeletedEvent())
        }
    }

    /**
     * Fetches the personal checklist
     */
    fun fetchPersonalChecklistItems(shouldForceFetch: Boolean = false) {
        viewModelScope.launch {
            debounceRunner.run(shouldForceFetch) {
                // Loading is set through postValue around the sync, so the UI can show progress
                // while the sync runs.
                mutableLoading.postValue(true)
                syncEngine.execute(SyncEngineRequests.PersonalChecklist)
                mutableLoading.postValue(false)
            }
        }
    }

    fun getPersonalChecklistItems(): LiveData<List<PersonalChecklistItem>> = myPersonalChecklistDataProvider.getItems()

    /**
     * @return `true` if the checklist has fewer than two items.
     */
    fun isEmptyStateVisible(): LiveData<Boolean> {
        // This is true for zero or one item. A list of [A] gives true, and [A, B] gives false.
        // Each call returns a new mapped LiveData.
        return getPersonalChecklistItems()
            .map { list -> list.size < 2 }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Not forced here, so the sync goes through the runner's 20-second window.
        fetchPersonalChecklistItems()
        checkIfPersonChecklistIsEnabled()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        reloadContentForAdapter()
    }

    /**
     * Updated the PersonalCheckListItem model sort order
     */
    fun saveNewChecklistOrder(fromPosition: Int, toPosition: Int): Job = viewModelScope.launch {
        if (fromPosition == toPosition) {
            // no need to update any models or do any calculations.
            reloadContentForAdapter()
            return@launch
        }

        // The positions from the adapter are used as indexes into this list, in the order the
        // repository returns it.
        val changedItems = personalChecklistItemRepository.getChecklistItems().toMutableList()

        // Update only the item that needs sequence calculation
        if (fromPosition >= changedItems.size) {
            // An out-of-range source index only triggers a reload, and nothing is saved.
            // toPosition is not checked here.
            reloadContentForAdapter()
            return@launch
        }
        val toMoveItem = changedItems.removeAt(fromPosition)
        // The target index refers to the list with the moved item already removed. For example,
        // moving from 0 to 2 in [A, B, C] asks for position 2 in [B, C]. Only the moved item gets
        // a new sequence, and the others keep theirs.
        toMoveItem.sequence = SequencedModel.getSequenceForPosition(changedItems, toPosition)
        toMoveItem.save()
        EventTracker.log(PersonalChecklistOrderChangedEvent())
    }

    interface Factory {
        fun create(): MyPersonalChecklistViewModel
    }
}
