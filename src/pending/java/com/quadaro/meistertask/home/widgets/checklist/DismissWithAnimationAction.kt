package com.quadaro.meistertask.home.widgets.checklist

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

internal class DismissWithAnimationAction(
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.j()
        // Runs only after the suspending sheet call returns. Cancellation or an exception skips
        // it.
        onDismiss.invoke()
    }
}
