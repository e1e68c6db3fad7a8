/*
 * Stores and observes typed values in an encrypted preferences DataStore. Reads map each emission
 * to the value under the key's preferences key. Writes run a block against an editor wrapping the
 * mutable preferences.
 */
package com.quadaro.accountskit.securestorage

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import io.github.osipxd.security.crypto.encryptedPreferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

public class DataStoreSecureStorage(
    name: String,
    scope: CoroutineScope,
    private val context: Context,
    private val onError: (Throwable) -> Unit = { /* ignore error */ },
) : SecureStorage {

    private val Context.dataStore by encryptedPreferencesDataStore(name, scope = scope)

    @Suppress("TooGenericExceptionCaught")
    override fun <T> observe(key: StorageKey<T>): Flow<T?> =
        context.dataStore.data
            .map { it[key.toPreferencesKey()] }
            .catch {
                // Upstream read errors are reported to onError, and the flow then ends without
                // throwing.
                onError(it)
                emptyPreferences()
            }

    override suspend fun edit(block: suspend SecureStorageEditor.() -> Unit) {
        // The block's changes are committed together once it returns, and an exception inside it
        // discards them.
        context.dataStore.edit {
            PreferencesStorageEditor(it).block()
        }
    }
}
