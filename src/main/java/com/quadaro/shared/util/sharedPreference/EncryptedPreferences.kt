/*
 * Stores, checks, reads and clears a single token; only clearing suspends.
 */
package com.quadaro.shared.util.sharedPreference

interface EncryptedPreferences {
    fun hasToken(): Boolean
    fun saveToken(token: String)
    fun getToken(): String?
    suspend fun clear()
}
