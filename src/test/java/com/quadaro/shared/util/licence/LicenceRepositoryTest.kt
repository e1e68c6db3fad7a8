/*
 * Runs LicenceRepositoryImpl and MeisterTaskPurchaseVerifier against a MockWebServer that
 * AccountEnvironment's URL resolution points at, with a global user manager that holds no token.
 * One test has the server refuse a purchase with 403; it checks that the verifier reports an
 * Exception, inspects the request it sent, and checks that no pro licence results. The other test
 * stores a paid licence and answers with a basic one carrying a plan, which triggers the expiry
 * callback. It then answers with a basic one without a plan, which triggers the basic callback.
 */
package com.quadaro.shared.util.licence

import api.ApiService
import app.network.api.BackendEnvironmentProvider
import com.quadaro.meisterkit.common.MeisterProduct
import com.quadaro.meisterkit.login.staging.BackendEnvironment
import com.quadaro.meisterkit.utils.AccountEnvironment
import com.quadaro.shared.model.LicenceResponse
import com.quadaro.shared.model.Plan
import com.quadaro.shared.network.ApiClient
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.shared.util.MeistertaskUserManager
import com.quadaro.shared.util.sharedPreference.EncryptedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import com.quadaro.meisterkit.topmindkit.storemind.model.Purchase
import com.quadaro.meistertask.subscription.MeisterTaskPurchaseVerifier
import java.util.Date
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The licence check and the purchase hand-over, against a licence server on this machine. */
@RunWith(RobolectricTestRunner::class)
class LicenceRepositoryTest {
    private val server = MockWebServer()
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var repository: LicenceRepository

    @Before
    fun setUp() {
        server.start()
        // Root URL of the local server; resolveUrl returns it whatever base URL it is given.
        val local = server.url("/").toString()
        val environment = object : BackendEnvironmentProvider {
            override fun isEnabled() = true
            override fun observeEnvironment(): StateFlow<BackendEnvironment?> = MutableStateFlow(null)
            override fun resolveUrl(baseUrl: String) = local
        }
        AccountEnvironment.setup(context, MeisterProduct.MeisterTask, environment) { null }
        // No Android keystore under Robolectric: the user manager keeps no token
        val noToken = object : EncryptedPreferences {
            override fun hasToken() = false
            override fun saveToken(token: String) = Unit
            override fun getToken(): String? = null
            override suspend fun clear() = Unit
        }
        MeistertaskUserManager.setInstance(MeistertaskUserManager(context, null, noToken))
        repository = LicenceRepositoryImpl(ApiClient.getService(context, ApiService::class.java))
    }

    /**
     * The server started in setUp is shut down after each test.
     */
    @After
    fun tearDown() = server.shutdown()

    @Test
    fun aPurchaseTheServerRefusesIsNotVerifiedAndGrantsNothing() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(403).setBody("""{"error":"purchase not verified"}"""))
        val purchase = Purchase("order-1", context.packageName, "pro_monthly", Date(), Purchase.State.PURCHASED, null, "purchase-token", true, false)
        // Both callbacks complete this one deferred, so the test tells success from failure only
        // by the type of the value.
        val result = CompletableDeferred<Any>()

        // this is the runBlocking scope, so the verification runs in it, and await below suspends
        // until a callback fires.
        MeisterTaskPurchaseVerifier(context, this, repository).verify(listOf(purchase), { result.complete(it) }, { result.complete(it) })

        assertTrue(result.await() is Exception)
        val request = server.takeRequest()
        assertEquals("/api/v2/licenses/meistertask/android_purchase", request.path)
        // The purchase token travels in the form-encoded request body.
        assertTrue(request.body.readUtf8().contains("token=purchase-token"))
        assertFalse(MeistertaskLoginManager.isUserPro())
    }

    @Test
    fun aBasicLicenceAfterAPaidOneReportsExpiryAndIsStored() = runBlocking {
        // Stores a paid licence first, so the next check sees a move from paid to basic.
        MeistertaskLoginManager.storeLicence(LicenceResponse(pro = true, plan = Plan("pro", 12)))
        server.enqueue(MockResponse().setBody("""{"pro":false,"plan":{"name":"basic","months":12}}"""))
        var expired: Plan? = null
        var basic = false

        repository.checkLicence(context, { basic = true }, { expired = it })

        // The expiry callback received the plan read from the response (name basic), the basic
        // callback was not called, and the stored licence is no longer pro.
        assertEquals(Plan.Type.Basic, expired?.type)
        assertFalse(basic)
        assertFalse(MeistertaskLoginManager.isUserPro())

        server.enqueue(MockResponse().setBody("""{"pro":false}"""))
        // A basic response with no plan calls the basic callback instead.
        repository.checkLicence(context, { basic = true }, { expired = it })
        assertTrue(basic)
    }
}
