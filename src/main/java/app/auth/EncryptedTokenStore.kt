/*
 * Keeps one auth token in encrypted SharedPreferences under the key "token". The master key and
 * the preferences are built when the object is constructed, before any method runs; after that,
 * each method reads or writes only that one entry.
 */
package app.auth

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

class EncryptedTokenStore(
  context: Context,
) : TokenStore {
  private val masterKey: MasterKey =
    MasterKey
      .Builder(context)
      .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
      .build()
  private val preferences: SharedPreferences =
    EncryptedSharedPreferences.create(
      context,
      "secret_shared_prefs",
      masterKey,
      EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
      EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
    )

  override fun hasToken(): Boolean {
    val token: String? = preferences.getString("token", null)
    // A missing entry and an empty string both count as no token.
    return !token.isNullOrEmpty()
  }

  override fun saveToken(token: String?) {
    val edit = preferences.edit()
    // Passing a null token removes the entry, so hasToken returns false afterwards.
    edit.putString("token", token)
    edit.apply()
  }

  override fun getToken(): String? = preferences.getString("token", null)

  companion object
}
