/*
 * Declares token storage, and a provider whose from method builds one EncryptedTokenStore on its
 * first call and returns that same instance on every later call, whatever context is passed.
 */
package app.auth

import android.content.Context

interface TokenStore {
  fun hasToken(): Boolean
  fun saveToken(token: String?)
  fun getToken(): String?

  companion object Provider {
    private var cachedStore: TokenStore? = null

    @JvmStatic
    fun from(context: Context): TokenStore {
      var store = cachedStore
      if (store == null) {
        store = EncryptedTokenStore(context)
        cachedStore = store
      }
      return store
    }
  }
}
