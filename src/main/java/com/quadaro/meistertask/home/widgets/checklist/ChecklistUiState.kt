package com.quadaro.meistertask.home.widgets.checklist

import checklistdata.ChecklistItemModel

/**
 * What the checklist widget shows: loading, an empty list, or the loaded items.
 */
sealed interface ChecklistUiState {

    data object Loading : ChecklistUiState

    data class EmptyChecklistState(val showCommissionable: Boolean) : ChecklistUiState

    data class LoadedChecklistState(
        val checklistItems: List<ChecklistItemModel>,
        val showCommissionable: Boolean,
    ) : ChecklistUiState
}
