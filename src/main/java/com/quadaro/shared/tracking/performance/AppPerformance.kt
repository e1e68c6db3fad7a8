/*
 * Declares timing a suspending block under a named trace, returning the block's result.
 */
package com.quadaro.shared.tracking.performance

interface AppPerformance {
    suspend fun <T : Any> trace(name: String, block: suspend (PerformanceTrace) -> T): T
}
