/*
 * Reads the newest log file from a directory on the IO dispatcher and publishes its lines as
 * LiveData, optionally cutting each line's prefix and dropping lifecycle-callback lines. Loading
 * runs once at construction and again after each filter toggle or log reset, with filterEnabled
 * read at load time. A separate call purges purchase history older than a given age.
 */
package com.quadaro.meistertask.features.debug.viewmodel

import common.DeepLinkResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quadaro.meisterkit.utils.MKEnvironment
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.mvvm.base.BaseViewModel2
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.time.Duration
import logging.Logger

class DebugViewModel(fileDir: String) : BaseViewModel2<BaseMeisterModel>() {

    private val mutableLogs = MutableLiveData<List<String>>()
    val logs: LiveData<List<String>>
        get() = mutableLogs

    private val logDir = fileDir
    private var filterEnabled: Boolean = false

    init {
        loadFileData()
    }

    private fun loadFileData() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = mutableListOf<String>()
                val dir = File(logDir)
                if (dir.exists()) {
                    // Only the first listed file whose name starts with "latest" is read; if none
                    // matches, an empty list is posted.
                    dir.listFiles()?.firstOrNull { it.name.startsWith("latest") }?.let { latestLogFile ->
                        val content = latestLogFile.readLines()
                        if (filterEnabled) {
                            content.forEach { line ->
                                try {
                                    // Skip the prefix up to the third ":" and the following space
                                    val removeInfoPos = line.indexOf(":",
                                        line.indexOf(":",
                                            line.indexOf(":") + 1) + 1) + 2
                                    // Example: "12:00:01: D: hello" has its third ":" at index 8,
                                    // so text from index 10 ("D: hello") is kept; an empty line
                                    // makes substring throw, and the catch keeps the raw line.
                                    val removeLevelText = line.substring(removeInfoPos, line.length)

                                    // A line is dropped if any of these five names appears
                                    // anywhere in the remaining text.
                                    if (!(removeLevelText.contains("onCreate") ||
                                            removeLevelText.contains("onStart") ||
                                            removeLevelText.contains("onResume") ||
                                            removeLevelText.contains("onStop") ||
                                            removeLevelText.contains("onDestroy"))) {
                                        result.add(removeLevelText)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    result.add(line)
                                }
                            }
                        } else {
                            result.addAll(content)
                        }
                    }
                } else {
                    result.add("Logs not found")
                }
                // postValue is used because this runs on a background thread, and a copy of the
                // list is published.
                mutableLogs.postValue(result.toList())
            } catch (e: Exception) {
                Logger.logError(e)
            }
        }
    }

    fun resetLogs() {
        viewModelScope.launch {
            try {
                val dir = File(logDir)
                if (dir.exists()) {
                    // Every file in an existing directory is deleted before prepareLogDir runs; a
                    // missing directory is left alone.
                    dir.listFiles()?.forEach { it.delete() }
                    DeepLinkResult.prepareLogDir(logDir)
                }

                Logger.log("Logs reseted")
                // The reload shows the fresh directory, or "Logs not found" if it does not exist.
                loadFileData()
            } catch (e: Exception) {
                Logger.logError(e)
            }
        }
    }

    fun clearCacheOlderThan(durationAgo: Duration) {
        try {
            // Example: one day gives a cutoff of now minus 86,400,000 ms.
            val dateForRemoving = System.currentTimeMillis() - durationAgo.inWholeMilliseconds
            MKEnvironment.current.historyPurchaseRepository.clearOlderThan(dateForRemoving)
        } catch (t: Throwable) {
            // Errors are ignored
        }
    }

    fun toggleFilter() {
        // The flag flips before reloading so the new load reads the updated value.
        filterEnabled = !filterEnabled
        loadFileData()
    }
}
