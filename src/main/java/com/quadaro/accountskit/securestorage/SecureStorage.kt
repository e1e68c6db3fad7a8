package com.quadaro.accountskit.securestorage

import kotlinx.coroutines.flow.Flow

/**
 * Key-value storage for secrets (the auth state).
 */
public interface SecureStorage {
    /** The value stored under [key], again on every change; null while none is stored. */
    public fun <T> observe(key: StorageKey<T>): Flow<T?>

    /** Applies the changes [block] makes in one write. */
    public suspend fun edit(block: suspend SecureStorageEditor.() -> Unit)
}

/**
 * The changes of one [SecureStorage.edit].
 */
public interface SecureStorageEditor {
    public fun <T> set(key: StorageKey<T>, value: T)
    public fun <T> remove(key: StorageKey<T>)
}
