/*
 * Contract for preparing spam verification, then running a named action that yields a string
 * wrapped in a Result.
 */
package com.quadaro.shared.util.recapture

interface SpamVerifier {
    fun init()
    suspend fun executeAction(action: String): Result<String>
}
