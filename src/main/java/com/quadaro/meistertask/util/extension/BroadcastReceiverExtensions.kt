/*
 * Keeps a broadcast pending while a suspending block runs in the given scope.
 */
package com.quadaro.meistertask.util.extension

import android.content.BroadcastReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun BroadcastReceiver.goAsync(
    coroutineScope: CoroutineScope = GlobalScope,
    block: suspend () -> Unit
) {
    val result = goAsync()
    coroutineScope.launch {
        try {
            block()
        } finally {
            // Finishing in finally ends the broadcast even when block throws or is cancelled.
            result.finish()
        }
    }
}
