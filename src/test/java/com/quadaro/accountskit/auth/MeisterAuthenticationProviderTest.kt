/*
 * Tests signing out of the authentication provider against a local mock server in place of the
 * accounts server. The provider is built with an OAuth config whose authorize, token and base URLs
 * all point at that server, and with a secure storage on the same coroutine scope. The first test
 * stores an auth state, signs out, and checks the revoke request, the emptied storage and the
 * status flow. The second queues a refusal and checks the exception signOut throws.
 */
package com.quadaro.accountskit.auth

import androidx.test.core.app.ApplicationProvider
import com.quadaro.accountskit.auth.exception.OAuthApiException
import com.quadaro.accountskit.auth.model.Product
import com.quadaro.accountskit.securestorage.DataStoreSecureStorage
import com.quadaro.accountskit.securestorage.StorageKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.AuthStatus
import model.OAuthConfig
import net.openid.appauth.AuthState
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

/** Signing out forgets the stored auth state and revokes the client's grant at the accounts server. */
@RunWith(RobolectricTestRunner::class)
class MeisterAuthenticationProviderTest {
    /**
     * The server starts at construction, so its URLs exist when the config below is built.
     */
    private val server = MockWebServer().apply { start() }
    /**
     * The SupervisorJob keeps one failing child from cancelling the scope that both the storage
     * and the provider use.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val storage = DataStoreSecureStorage("auth-test", scope, ApplicationProvider.getApplicationContext())
    private val provider = MeisterAuthenticationProvider.create(
        ApplicationProvider.getApplicationContext(),
        OAuthConfig("client", "secret", "app://callback", server.url("/oauth2/authorize").toString(),
            server.url("/oauth2/token").toString(), server.url("/").toString(), listOf(AuthScope.PredefinedAuthScope.OpenID),
            Product.MeisterTask),
        storage,
        scope,
    )

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun signOutClearsTheStateAndRevokes() = runBlocking {
        // Stores a serialized AuthState under the key that is checked for null after sign-out, so
        // there is a state to remove.
        storage.edit { set(StorageKey.NamedKey("authState"), AuthState().jsonSerializeString()) }
        server.enqueue(MockResponse().setResponseCode(200))

        provider.signOut()

        // With a 5 s timeout, takeRequest returns null when nothing arrives, and the !! then fails
        // the test.
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/oauth2/revoke", request.path)
        // The revoke call must carry HTTP Basic credentials for the client configured above.
        assertEquals("Basic Y2xpZW50OnNlY3JldA==", request.getHeader("Authorization"))
        assertNull(storage.observe(StorageKey.NamedKey("authState")).first())
        // The flow may first emit Initial, so first { } skips that value and waits for the status
        // sign-out leaves behind.
        assertEquals(AuthStatus.Unauthenticated, provider.getAuthStateFlow().first { it != AuthStatus.Initial })
    }

    @Test
    fun aRefusedRevokeThrows() = runBlocking {
        // Only a 401 is queued, so the revoke request receives it.
        server.enqueue(MockResponse().setResponseCode(401))
        val error = runCatching { provider.signOut() }.exceptionOrNull()
        // The cast fails the test if signOut threw another type or threw nothing, since error is
        // then null.
        assertEquals(401, (error as OAuthApiException).code)
    }
}
