/*
 * Backs the personal checklist screen by exposing the data provider's loaded items, a derived
 * empty-state flag and a loading flag, and by turning user actions into repository writes followed
 * by tracking events. The provider reloads on lifecycle start and on change events for
 * PersonalChecklistItem. None of the write methods edit the shown list directly; each relies on a
 * later reload. Remote fetches run through the sync engine behind a 20-second DebounceRunner and
 * are triggered on each resume.
 */
package com.quadaro.meistertask.features.dashboard.personalchecklist.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.quadaro.meistertask.features.dashboard.personalchecklist.adapter.MyPersonalChecklistDataProvider
import com.quadaro.meistertask.sync.engine.OperationBuilder
import com.quadaro.meistertask.util.extension.currentSyncEngine
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.PersonalChecklistItem
import com.quadaro.shared.model.SequencedModel
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.repository.PersonalChecklistItemRepository
import com.quadaro.shared.util.changes.FlowModelChangeNotificationCenter
import com.quadaro.shared.util.sync.DebounceRunner
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import tracking.PersonalChecklistItemCreated
import tracking.PersonalChecklistItemDeleted
import tracking.PersonalChecklistItemsReordered

class MyPersonalChecklistViewModel @AssistedInject constructor(
    private val personalChecklistItemRepository: PersonalChecklistItemRepository,
    private val myPersonalChecklistDataProvider: MyPersonalChecklistDataProvider
) : BaseViewModel2<BaseMeisterModel>() {

    /**
     * Built with a 20-second interval; fetchPersonalChecklistItems passes its force flag into run,
     * so forced and ordinary fetches share this one runner.
     */
    private val debounceRunner = DebounceRunner(20.toDuration(DurationUnit.SECONDS))
    private val mutableLoading = MutableLiveData(false)
    val loading = mutableLoading as LiveData<Boolean>

    init {
        listenToChanges()
    }

    /**
     * Called once from init, so the collector lives as long as viewModelScope. A burst of events
     * for this model class within 150 ms collapses into one reload, and events for other classes
     * are dropped by the filter.
     */
    private fun listenToChanges() {
        viewModelScope.launch {
            // Listen to changes on PersonalChecklistItem and reload the adapter content.
            FlowModelChangeNotificationCenter.instance
                .changeEvents.asSharedFlow()
                .filter { it.modelClass == PersonalChecklistItem::class }
                .debounce(150L)
                .collectLatest { reloadContentForAdapter() }
        }
    }

    /**
     * Launches its own coroutine, so callers such as the change collector and
     * saveNewChecklistOrder return without waiting for loadContent.
     */
    private fun reloadContentForAdapter() {
        viewModelScope.launch {
            myPersonalChecklistDataProvider.loadContent()
        }
    }

    /**
     * Blank or whitespace-only names create nothing. The new item takes the repository's next
     * sequence, converted to Double before it is assigned.
     */
    fun createNewPersonalChecklistItem(name: String) {
        if (name.isBlank()) {
            return
        }

        viewModelScope.launch {
            val newChecklistItem = personalChecklistItemRepository.createEntity()
            newChecklistItem.sequence = personalChecklistItemRepository.getNextSequence().toDouble()
            newChecklistItem.name = name
            newChecklistItem.save()

            PersonalChecklistItemCreated().track()
        }
    }

    fun deleteChecklist(personalCheckListItem: PersonalChecklistItem) {
        runInViewModelScope {
            personalCheckListItem.delete()
            PersonalChecklistItemDeleted().track()
        }
    }

    /**
     * Fetches personal checklist items through the sync engine.
     */
    fun fetchPersonalChecklistItems(shouldForceFetch: Boolean = false) {
        // The loading flag is set around the operation. When currentSyncEngine() returns null, the
        // flag still goes true then false without any fetch.
        viewModelScope.launch {
            debounceRunner.run(shouldForceFetch) {
                mutableLoading.value = true
                currentSyncEngine()?.executeOperation(OperationBuilder.PersonalChecklistItemsBuilder)
                mutableLoading.value = false
            }
        }
    }

    val checklistItems: LiveData<List<PersonalChecklistItem>>
        get() = myPersonalChecklistDataProvider.content

    /**
     * True when fewer than two items are loaded. Zero or one item shows the empty state, and two
     * or more hide it.
     */
    val isEmptyStateVisible: LiveData<Boolean>
        get() = checklistItems.map { checklistItems ->
            checklistItems.size < 2
        }

    /**
     * Positions index the list returned by findActionableItems. Example: items A, B, C with from 0
     * and to 2 remove A, leaving B, C; A's new sequence is then computed for position 2 of that
     * shortened list, and only A is saved.
     */
    fun saveNewChecklistOrder(fromPosition: Int, toPosition: Int) = viewModelScope.launch {

        // Same position: reload so the adapter shows the stored order again
        if (fromPosition == toPosition) {
            reloadContentForAdapter()
            return@launch
        }

        val actionableItems = personalChecklistItemRepository.findActionableItems().toMutableList()

        if (fromPosition >= actionableItems.size) {
            // Local data is out of date; reload instead of reordering
            reloadContentForAdapter()
            return@launch
        }

        val item = actionableItems.removeAt(fromPosition)
        item.sequence = SequencedModel.getSequenceForPosition(actionableItems, toPosition)
        item.save()

        PersonalChecklistItemsReordered().track()
    }

    /**
     * Lifecycle calls onStart before onResume, so the local reload starts before this remote
     * fetch.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        fetchPersonalChecklistItems()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        reloadContentForAdapter()
    }

    @AssistedFactory
    interface MyPersonalChecklistViewModelFactory {
        fun create(): MyPersonalChecklistViewModel
    }
}
