/*
 * Declares the checklist widget's contract: a StateFlow of what to show, plus calls for creating,
 * renaming, reordering, checking and deleting personal checklist items. Only moveChecklistItem
 * suspends, so callers run it in a coroutine; the others return at once.
 */
package com.quadaro.meistertask.home.widgets.checklist

import com.quadaro.meistertask.home.tracking.HomeEvent
import kotlinx.coroutines.flow.StateFlow

/**
 * The actions of the home checklist widget.
 */
interface ChecklistViewModel {
    val uiState: StateFlow<ChecklistUiState>

    fun createNewChecklistItem(text: String)

    fun onChecklistItemChange(id: Long, text: String)

    fun onChecklistItemDragStop()

    suspend fun moveChecklistItem(from: Long, to: Int)

    fun onChecklistItemChecked(id: Long, isChecked: Boolean, source: HomeEvent.MyChecklist.Source)

    fun onChecklistItemDelete(id: Long)
}
