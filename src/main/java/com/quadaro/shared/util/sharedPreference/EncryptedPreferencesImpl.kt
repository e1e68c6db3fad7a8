package com.quadaro.shared.util.sharedPreference

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implementation of [EncryptedPreferences]
 *
 * @constructor Creates encrypted [SharedPreferences] instance
 * @param context - any context
 * @param prefsName - name for [SharedPreferences] file
 */
class EncryptedPreferencesImpl(
    context: Context,
    prefsName: String = "secret_shared_prefs",
) : EncryptedPreferences {

    companion object

    // Master key using the AES256-GCM key scheme
    private val masterKey = MasterKey
        .Builder(context)
        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        .build()

    // Initialize/open an instance of [SharedPreferences] with the given master key
    private val preferences: SharedPreferences = EncryptedSharedPreferences.create(
        context,
        prefsName,
        masterKey,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
    )

    override fun hasToken(): Boolean {
        val token = preferences.getString("token", null)
        // A stored empty string counts as no token, though getToken() still returns it.
        return token.isNullOrEmpty().not()
    }

    override fun saveToken(token: String) {
        // The KTX edit block applies asynchronously; in-memory reads like getToken() see the new
        // value at once.
        preferences.edit { putString("token", token) }
    }

    override fun getToken(): String? = preferences.getString("token", null)

    /**
     * Clears values that are saved in shared preferences.
     *
     * @see SharedPreferences.Editor.clear
     */
    override suspend fun clear() {
        withContext<Unit>(Dispatchers.IO) {
            // commit() writes to disk synchronously, hence the IO dispatcher; its Boolean result
            // is discarded.
            preferences.edit().clear().commit()
        }
    }
}
