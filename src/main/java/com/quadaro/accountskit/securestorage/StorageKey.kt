package com.quadaro.accountskit.securestorage

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * A key of [SecureStorage] with the type of its value.
 */
public sealed class StorageKey<T>(public val name: String) {
    /** A text value stored under [name]. */
    public class NamedKey(name: String) : StorageKey<String>(name)
}

@Suppress("UNCHECKED_CAST")
internal fun <T> StorageKey<T>.toPreferencesKey(): Preferences.Key<T> = when (this) {
    is StorageKey.NamedKey -> stringPreferencesKey(name) as Preferences.Key<T>
}

/**
 * [SecureStorageEditor] over the preferences of one DataStore edit.
 */
internal class PreferencesStorageEditor(private val preferences: MutablePreferences) : SecureStorageEditor {
    override fun <T> set(key: StorageKey<T>, value: T) {
        preferences[key.toPreferencesKey()] = value
    }

    override fun <T> remove(key: StorageKey<T>) {
        preferences.remove(key.toPreferencesKey())
    }
}
