package com.quadaro.accountskit.auth

import androidx.activity.ComponentActivity
import kotlinx.coroutines.flow.StateFlow
import model.AuthStatus

/**
 * Signs the user in through the accounts service and holds the resulting auth state.
 */
interface AuthenticationProvider {
    suspend fun clearAuthState()
    suspend fun refreshToken(): String?
    fun registerActivity(activity: ComponentActivity)
    fun getAccessToken(): String?
    suspend fun signOut()
    fun authorize(
        activity: ComponentActivity,
        prompt: Prompt,
        onResult: (successful: Boolean) -> Unit,
        onError: (exception: Throwable) -> Unit,
    )
    fun getAuthStateFlow(): StateFlow<AuthStatus>
}
