/*
 * Backs the personal checklist widget. It merges the repository's items, a temporary local list
 * and a one-off feature check into a single UI state, and passes user actions to use cases
 * launched in viewModelScope. A drag is handled in two steps: moveChecklistItem reorders the local
 * list and records the move, then onChecklistItemDragStop sends it. Checking an item updates the
 * local list at once, and the item is completed three seconds later only if it is still checked.
 */
package com.quadaro.meistertask.home.widgets.checklist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quadaro.meistertask.home.tracking.HomeEvent
import com.quadaro.meistertask.home.usecase.ReorderChecklistItemUseCase
import com.quadaro.meistertask.home.usecase.UpdateChecklistItemUseCase
import com.quadaro.meistertask.sync.engine.SyncEngine
import com.quadaro.meistertask.sync.engine.OperationBuilder
import com.quadaro.shared.permissions.ProductPermission
import com.quadaro.shared.repository.PersonalChecklistItemRepository as ChecklistRepository
import com.quadaro.shared.usecase.IsProductFeatureEnabledUseCase
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import checklistdata.ChecklistItemModel
import model.toModel
import kotlin.time.Duration.Companion.seconds

internal class MyChecklistWidgetViewModelImpl(
    private val repository: ChecklistRepository,
    private val syncEngine: SyncEngine,
    private val completeMyChecklistItemUseCase: CompleteMyChecklistItemUseCase,
    private val featureEnabledUseCase: IsProductFeatureEnabledUseCase,
    private val deleteMyChecklistItemUseCase: DeleteMyChecklistItemUseCase,
    private val reorderChecklistItemUseCase: ReorderChecklistItemUseCase,
    private val updateChecklistItemUseCase: UpdateChecklistItemUseCase,
    private val createMyChecklistItemUseCase: CreateMyChecklistItemUseCase,
) : ViewModel(), ChecklistViewModel {
    /**
     * Item id and target index from the latest moveChecklistItem call. onChecklistItemDragStop
     * reads and clears it, so only the final position of a drag is sent.
     */
    private var pendingDragMove: Pair<Long, Int>? = null

    // Temporary list of checklist items; while not empty it is shown instead of the repository items
    private val checklistItemsState = MutableStateFlow<List<ChecklistItemModel>>(emptyList())

    // Ids of checked items still waiting for their delayed completion
    private val pendingCheckIds = mutableSetOf<Long>()

    /**
     * With WhileSubscribed, onStart runs each time collection restarts after all subscribers have
     * left, so a priority sync is queued again each time. Loading stays the value until combine
     * first emits.
     */
    override val uiState: StateFlow<ChecklistUiState> =
        this.observeChecklistState()
            .onStart { syncChecklistItems() }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), ChecklistUiState.Loading)

    private fun observeChecklistItems(): Flow<List<ChecklistItemModel>> =
        repository.observeChecklistItems().map { checklistItems ->
            if (pendingCheckIds.isEmpty()) {
                checklistItemsState.value = emptyList() // reset the temporary list when the data changes and no check is pending
            }

            // mapNotNull drops every item whose toModel result is null.
            checklistItems.mapNotNull { checklistItem ->
                checklistItem.toModel()
            }
        }

    private fun observeChecklistState(): Flow<ChecklistUiState> {
        val checklistItems = observeChecklistItems()
        val productFeatureNotAvailable = isFeatureNotAvailable()

        // combine emits only once all three flows have produced a value. If the repository list is
        // empty, the Empty state is shown even when the local list has items. Otherwise the local
        // list wins whenever it is not empty.
        return combine(checklistItemsState, checklistItems, productFeatureNotAvailable) {
            checklistItemStateValue: List<ChecklistItemModel>,
            observeChecklistItemsValue: List<ChecklistItemModel>,
            isProductFeatureNotAvailable: Boolean,
            ->
            if (observeChecklistItemsValue.isEmpty()) {
                ChecklistUiState.EmptyChecklistState(isProductFeatureNotAvailable)
            } else {
                ChecklistUiState.LoadedChecklistState(
                    checklistItems = if (checklistItemStateValue.isNotEmpty()) checklistItemStateValue else observeChecklistItemsValue,
                    showCommissionable = isProductFeatureNotAvailable,
                )
            }
        }
    }

    /**
     * Evaluated once per collection, so a change to the permission is not seen until the flow is
     * collected again.
     */
    private fun isFeatureNotAvailable(): Flow<Boolean> =
        flow { emit(!featureEnabledUseCase(ProductPermission.PersonalChecklist)) }

    private fun syncChecklistItems() {
        syncEngine.addSyncOperation(OperationBuilder.PersonalChecklistItemsBuilder, isPriority = true)
    }

    override fun createNewChecklistItem(text: String) {
        viewModelScope.launch {
            createMyChecklistItemUseCase.execute(source = HomeEvent.MyChecklist.Source.Widget, text = text)
        }
    }

    override fun onChecklistItemChange(
        id: Long,
        text: String,
    ) {
        // A failed update is swallowed, and nothing in the local list is reverted.
        viewModelScope.launch {
            runCatching {
                updateChecklistItemUseCase.execute(id, text)
            }
        }
    }

    override fun onChecklistItemDragStop() {
        // Returns without doing anything if no move was recorded, for example when an item is
        // released without being moved.
        val (itemId, newPosition) = pendingDragMove ?: return
        pendingDragMove = null

        viewModelScope.launch {
            reorderChecklistItemUseCase.execute(itemId = itemId, position = newPosition)
        }
    }

    override suspend fun moveChecklistItem(
        from: Long,
        to: Int,
    ) {
        // from is an item id, but to is an index into the displayed list.
        val state = uiState.value as? ChecklistUiState.LoadedChecklistState ?: return
        val updated = state.checklistItems.toMutableList()
        val fromIndex = updated.indexOfFirst { it.id == from }
        if (fromIndex == -1) return

        val item = updated.removeAt(fromIndex)
        // to must lie between 0 and the list size after removal. For example, moving A to 2 in
        // [A,B,C] gives [B,C] and then [B,C,A].
        updated.add(to, item)

        checklistItemsState.update { updated }
        pendingDragMove = item.id to to
    }

    override fun onChecklistItemChecked(
        id: Long,
        isChecked: Boolean,
        source: HomeEvent.MyChecklist.Source,
    ) {
        // The whole displayed list is copied into the local list, so it overrides the repository
        // items until it is reset.
        val uiState = uiState.value as? ChecklistUiState.LoadedChecklistState ?: return

        checklistItemsState.update {
            uiState.checklistItems.map { checklistItem ->
                if (checklistItem.id == id) {
                    checklistItem.copy(isChecked = isChecked)
                } else {
                    checklistItem
                }
            }
        }

        // Unchecking does not remove the id; that item's own delayed coroutine removes it.
        if (isChecked) pendingCheckIds.add(id)

        // The item will be completed after 3 seconds if it is still checked
        viewModelScope.launch {
            // Each toggle starts its own timer. For example, if an item is checked at 0s and
            // unchecked at 1s, the check at 3s finds it unchecked and skips completion.
            delay(3.seconds)
            pendingCheckIds.remove(id)

            // The local list is read after the delay, so a later toggle or a reset of the list
            // decides whether the item is completed.
            val item = checklistItemsState.value.find { it.id == id && it.isChecked } ?: return@launch

            runCatching {
                completeMyChecklistItemUseCase.execute(item.id, source)
            }.onFailure {
                checklistItemsState.update { items ->
                    items.map { if (it.id == id) it.copy(isChecked = false) else it }
                }
            }
        }
    }

    override fun onChecklistItemDelete(id: Long) {
        viewModelScope.launch {
            // Deletion failures are ignored, and the widget changes only when the repository
            // emits.
            runCatching {
                deleteMyChecklistItemUseCase.execute(id)
            }
        }
    }

    /**
     * Creates this ViewModel through the shared ViewModelFactory type.
     */
    interface Factory : viewmodelfactory.ViewModelFactory<MyChecklistWidgetViewModelImpl> {
        fun create(): MyChecklistWidgetViewModelImpl
    }
}
