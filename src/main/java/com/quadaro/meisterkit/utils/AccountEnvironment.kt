package com.quadaro.meisterkit.utils

import android.content.Context
import app.api.ApiClient2
import app.api.ClientInfo
import com.quadaro.meisterkit.security.deleteaccount.network.DeleteAccountManager
import deleteaccount.DeleteAccountService
import com.quadaro.meisterkit.attachment.AttachmentRepository
import com.quadaro.meisterkit.attachment.AttachmentRepositoryImpl
import com.quadaro.meisterkit.attachment.AttachmentService
import java.util.Locale
import app.api.NetworkMonitor
import app.network.api.BackendEnvironmentProvider
import app.network.api.createApiService
import com.google.gson.Gson
import com.quadaro.meisterkit.common.MeisterProduct
import com.quadaro.meisterkit.login.staging.BackendEnvironmentStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The account side of the app: its product, the backend its clients talk to and the access token.
 * Set up once at start; every server address goes through [environment]'s resolveUrl.
 */
class AccountEnvironment private constructor(
    private val context: Context,
    val product: MeisterProduct,
    internal val environment: BackendEnvironmentProvider,
    val accessToken: () -> String?,
    /** Formats file sizes for the models (an attachment's size). */
    val fileSizeFormatter: ResourceFormatter,
    /** Whether the device is online, for the trackers' events. */
    val networkConnectionManager: NetworkMonitor,
) {
    /** The accounts API of the backend in use. */
    fun apiConfig(): ApiConfig = ApiConfig(environment)

    /**
     * Account deletion at the backend in use, signed with the current access token; the survey
     * comes in the device's language.
     */
    val deleteAccountManager: DeleteAccountManager
        get() = DeleteAccountManager(
            ApiClient2.createServiceWithToken(DeleteAccountService::class.java, ClientInfo.userAgent, accessToken()),
            Locale.getDefault().language,
        )

    /** The attachments' files, each downloaded once into the app's files. */
    fun repository(): AttachmentRepository =
        AttachmentRepositoryImpl(context, ApiClient2.createService(AttachmentService::class.java, ClientInfo.userAgent))

    /** The given server address as the backend in use resolves it. */
    fun resolveBaseUrl(baseUrl: String): String = environment.resolveUrl(baseUrl)

    class ApiConfig internal constructor(private val environment: BackendEnvironmentProvider) {
        /** Resolved on each call, so a client built after a backend switch talks to the new one. */
        fun baseUrl(): String = environment.resolveUrl(BASE_URL)
    }

    companion object {
        private const val BASE_URL = "https://www.product.example"

        @JvmStatic
        lateinit var instance: AccountEnvironment
            private set

        @JvmStatic
        fun current(): AccountEnvironment = instance

        /**
         * [environment] is the backend store kept in the app's preferences unless another is
         * given (a test points it at a server of its own).
         */
        @JvmStatic
        internal fun setup(
            context: Context,
            product: MeisterProduct,
            environment: BackendEnvironmentProvider = createStore(context, product),
            accessToken: () -> String?,
        ): AccountEnvironment = AccountEnvironment(context.applicationContext, product, environment, accessToken, AndroidResourceFormatter(context), NetworkMonitor(context)).also { instance = it }

        private fun createStore(context: Context, product: MeisterProduct): BackendEnvironmentStore {
            val gson = Gson()
            return BackendEnvironmentStore(
                context.getSharedPreferences("backend_environment", Context.MODE_PRIVATE),
                product,
                gson,
                createApiService(gson),
                CoroutineScope(SupervisorJob() + Dispatchers.Default),
            )
        }
    }
}
