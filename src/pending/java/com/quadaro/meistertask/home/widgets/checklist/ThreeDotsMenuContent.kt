/*
 * Composable content that shows a three-dots menu icon for a loaded checklist and saves the item
 * state in a coroutine when the icon is clicked. Callers must pass a LoadedChecklistState, because
 * the cast throws for any other state.
 */
package com.quadaro.meistertask.home.widgets.checklist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ThreeDotsMenuContent(
    private val state: ChecklistUiState,
    private val scope: CoroutineScope,
    private val checklistItemState: ChecklistItemState
) {

    @Composable
    operator fun invoke() {
        val uiState = state as ChecklistUiState.LoadedChecklistState

        // While loading, nothing is emitted, so the icon stays hidden.
        if (!uiState.isLoading) {
            // remember keyed on scope and item state keeps the same click lambda across
            // recompositions until either key changes.
            showThreeDotsMenuIcon(
                onClick = remember(scope, checklistItemState) {
                    {
                        // Saving runs in a coroutine launched on the given scope, so the click
                        // handler returns at once.
                        scope.launch {
                            checklistItemState.save()
                        }
                    }
                }
            )
        }
    }
}
