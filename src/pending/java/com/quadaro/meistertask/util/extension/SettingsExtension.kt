package com.quadaro.meistertask.util.extension

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow

/**
 * Returns the localized string for this value.
 */
fun ImageLoadCallback.toLocalizedString(context: Context): String =
    context.getString(this.stringResId())

/**
 * Extension function to observe SharedPreferences changes for a specific key using callbackFlow.
 * @param key The preference key to observe
 * @return Flow that emits Unit initially if the key exists and whenever the preference changes
 */
fun SharedPreferences.observe(key: String): Flow<Unit> =
    callbackFlow {
        // The unlimited buffer below means trySend only fails once the channel is closed.
        val listener =
            SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
                if (changedKey == key) {
                    trySend(Unit)
                }
            }

        // Register the listener
        registerOnSharedPreferenceChangeListener(listener)

        // Send initial value if preference exists
        if (contains(key)) {
            // The listener is already registered, so a change right before this check is not
            // missed, though it may emit twice.
            send(Unit)
        }

        // Unregisters when collection ends.
        awaitClose {
            unregisterOnSharedPreferenceChangeListener(listener)
        }
    }.buffer(Channel.UNLIMITED)
