package com.quadaro.meistertask.util.extension

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

private val asyncScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

/**
 * Runs [block] off the main thread, for callers without a scope of their own (receivers).
 */
fun runAsync(block: suspend CoroutineScope.() -> Unit): Job = asyncScope.launch(block = block)
