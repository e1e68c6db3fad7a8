/*
 * Hides the bottom sheet with its animation, then calls the dismiss callback.
 */
package com.quadaro.meistertask.home.widgets.checklist

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
internal class DismissWithAnimationAction(
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // hide suspends until the animation ends, so the callback runs only after the sheet is
        // hidden.
        sheetState.hide()
        onDismiss.invoke()
    }
}
