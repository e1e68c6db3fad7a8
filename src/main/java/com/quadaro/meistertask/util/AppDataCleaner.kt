package com.quadaro.meistertask.util

import android.content.Context
import com.quadaro.shared.util.MeistertaskLoginManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Removes what the signed-in user left on the device at logout: the login state with every stored
 * preference, and the cached files.
 */
object AppDataCleaner {

    /**
     * Runs off the main thread; [callback] gets whether everything was removed.
     */
    fun clear(context: Context, callback: (Boolean) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val result = runCatching {
                MeistertaskLoginManager.logout()
                context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
            }
            result.exceptionOrNull()?.let { Logger.warning("App data not cleared: %s", it.message) }
            callback(result.isSuccess)
        }
    }
}
