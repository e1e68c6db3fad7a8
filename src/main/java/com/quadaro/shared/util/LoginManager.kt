/*
 * Session contract: login state, auth token, pro status, user id, suspending refresh.
 */
package com.quadaro.shared.util

interface LoginManager {
    fun isLoggedIn(): Boolean
    fun getAuthToken(): String?
    fun isUserPro(): Boolean
    suspend fun refreshSession()
    fun getUserId(): Long?
}
