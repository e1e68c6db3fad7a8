/*
 * Drives LogoutOnUnauthorizedUseCase through a fake AuthenticationProvider whose auth state is the
 * test's MutableStateFlow, and counts calls of a fake LogoutUseCase. Both tests use a user manager
 * with user id 7; they differ only in the stored token. The first test starts observe before the
 * state changes, then sets Unauthenticated and waits for observe to return. The second sets
 * Unauthenticated first and, with a token stored, expects observe to return without a logout.
 */
package com.quadaro.shared.usecase

import androidx.activity.ComponentActivity
import com.quadaro.accountskit.auth.AuthenticationProvider
import com.quadaro.accountskit.auth.Prompt
import com.quadaro.meistertask.features.common.usecase.LogoutUseCase
import com.quadaro.shared.util.MeistertaskUserManager
import com.quadaro.shared.util.sharedPreference.EncryptedPreferences
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import model.AuthStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A session the accounts service ends while a user is set logs the app out, once. */
@RunWith(RobolectricTestRunner::class)
class LogoutOnUnauthorizedUseCaseTest {
    /**
     * Starts at Initial; the provider's other methods do nothing, so this flow is the only input
     * the use case gets from it.
     */
    private val state = MutableStateFlow<AuthStatus>(AuthStatus.Initial)
    private var logouts = 0

    private val provider = object : AuthenticationProvider {
        override suspend fun clearAuthState() = Unit
        override suspend fun refreshToken(): String? = null
        override fun registerActivity(activity: ComponentActivity) = Unit
        override fun getAccessToken(): String? = null
        override suspend fun signOut() = Unit
        override fun authorize(activity: ComponentActivity, prompt: Prompt, onResult: (Boolean) -> Unit, onError: (Throwable) -> Unit) = Unit
        override fun getAuthStateFlow(): StateFlow<AuthStatus> = state
    }

    private val logout = object : LogoutUseCase {
        override suspend fun invoke() { logouts++ }
    }

    /**
     * A null token makes hasToken false; user id 7 is set in every case, so a current user is
     * present.
     */
    private fun userManager(token: String?): MeistertaskUserManager {
        val preferences = object : EncryptedPreferences {
            override fun hasToken() = token != null
            override fun saveToken(token: String) = Unit
            override fun getToken() = token
            override suspend fun clear() = Unit
        }
        return MeistertaskUserManager(RuntimeEnvironment.getApplication(), null, preferences).apply { setCurrentUserId(7L) }
    }

    @Test
    fun unauthenticatedWithAUserLogsOutOnce() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // UNDISPATCHED runs observe on this thread up to its first suspension, so it is already
        // collecting when the state changes; yield lets it reach that point.
        val watching = async(start = CoroutineStart.UNDISPATCHED) {
            LogoutOnUnauthorizedUseCase(userManager(null), provider, logout, context).observe()
        }
        yield()
        assertEquals(0, logouts)

        state.value = AuthStatus.Unauthenticated
        // await returns only when observe does, so the count of 1 is checked after the watch has
        // ended.
        watching.await()
        assertEquals(1, logouts)
    }

    @Test
    fun aStoredTokenEndsTheWatchAtOnce() = runBlocking {
        state.value = AuthStatus.Unauthenticated
        LogoutOnUnauthorizedUseCase(userManager("token"), provider, logout, RuntimeEnvironment.getApplication()).observe()
        assertFalse(logouts > 0)
    }
}
