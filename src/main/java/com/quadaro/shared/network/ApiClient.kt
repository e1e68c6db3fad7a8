/*
 * Builds Retrofit service proxies for the current account environment, all sharing one lazily
 * built Gson and one on-disk HTTP cache. getService either returns the single cached
 * SecondApiService or builds a new service through buildService, which resolves the base URL from
 * AccountEnvironment and adds the Gson converter, an OkHttp client from createHttpClient and a
 * main-thread callback executor. createHttpClient stacks authorization and user-agent
 * interceptors, the shared cache and, in debug builds, body logging. The cached service and the
 * cache are process-wide state held in this object.
 */
package com.quadaro.shared.network

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.api.BuildConfig
import app.api.ClientInfo
import app.api.UserAgentInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.quadaro.meisterkit.utils.AccountEnvironment
import com.quadaro.shared.model.LocalChange
import com.quadaro.shared.network.typeadapter.BigIntTypeAdapter
import com.quadaro.meisterkit.login.gson.adapters.BooleanGSONTypeAdapter
import com.quadaro.shared.network.typeadapter.LocalChangeTypeAdapter
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import api.SecondApiService
import timber.log.Timber
import java.util.concurrent.TimeUnit

object ApiClient {
    @JvmStatic
    fun <S> getService(
        context: Context,
        serviceClass: Class<S>,
    ): S {
        // Only SecondApiService is memoized; every other class gets a freshly built Retrofit,
        // client and service on each call.
        return if (serviceClass == SecondApiService::class.java) {
            // This service is built once and reused
            val cached = cachedService ?: run {
                val service = buildService(context, serviceClass, sendToken = true)
                cachedService = service as SecondApiService
                service
            }
            cached as S
        } else {
            buildService(context, serviceClass, sendToken = true)
        }
    }

    /**
     * Set on the first request for SecondApiService, so the environment read at that moment stays
     * fixed in its base URL.
     */
    private var cachedService: SecondApiService? = null

    @JvmStatic
    private fun <S> buildService(
        context: Context,
        serviceClass: Class<S>,
        sendToken: Boolean,
    ): S {
        val environment = AccountEnvironment.instance.environment

        // Retrofit delivers async callbacks through this executor, and posting each one to a
        // main-looper Handler runs it on the UI thread.
        return Retrofit.Builder()
            .baseUrl(environment.resolveUrl("https://www.planner.example"))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(createHttpClient(context, sendToken = sendToken, enableCaching = true))
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
            .create(serviceClass)
    }

    @get:JvmName("lazyGson")
    private val gson: Gson by lazy {
        val booleanTypeAdapter = BooleanGSONTypeAdapter()
        val localChangeTypeAdapter = LocalChangeTypeAdapter()
        GsonBuilder()
            .registerTypeAdapter(Boolean::class.javaPrimitiveType, booleanTypeAdapter)
            .registerTypeAdapter(Boolean::class.javaPrimitiveType, booleanTypeAdapter)
            .registerTypeAdapter(LocalChange::class.java, localChangeTypeAdapter)
            .registerTypeAdapter(Long::class.javaPrimitiveType, BigIntTypeAdapter(true))
            .registerTypeAdapter(Long::class.javaPrimitiveType, BigIntTypeAdapter(false))
            .create()
    }

    @JvmStatic
    fun createHttpClient(
        context: Context,
        sendToken: Boolean,
        enableCaching: Boolean,
    ): OkHttpClient {
        val environment = AccountEnvironment.instance.environment

        // OkHttp runs application interceptors in the order they are added, so the logging
        // interceptor added below sees any headers set by the earlier ones.
        val builder = OkHttpClient.Builder()
            .connectTimeout(2, TimeUnit.MINUTES)
            .readTimeout(2, TimeUnit.MINUTES)
            .writeTimeout(2, TimeUnit.MINUTES)
            .addInterceptor(AuthorizationInterceptor(sendToken, environment))
            .addInterceptor(UserAgentInterceptor(ClientInfo.userAgent))

        if (enableCaching) {
            builder.cache(sharedCache(context))
        }

        if (BuildConfig.DEBUG) {
            val interceptor = HttpLoggingInterceptor { message -> logMessage(message) }
                .apply {
                    // BODY level logs full request and response bodies, while the Authorization
                    // header value is masked in the output.
                    redactHeader("Authorization")
                    level = HttpLoggingInterceptor.Level.BODY
                }
            builder.addInterceptor(interceptor)
        }

        return builder.build()
    }

    private var httpCache: Cache? = null

    /**
     * Synchronized so that concurrent client builds create only one 10 MiB cache (10 × 1024 × 1024
     * = 10,485,760 bytes) in the app cache directory.
     */
    @Synchronized
    private fun sharedCache(context: Context): Cache =
        httpCache ?: Cache(context.cacheDir, 10L * 1024 * 1024).also { httpCache = it }

    @JvmStatic
    private fun logMessage(message: String) {
        Timber.tag("ApiClient").d(message)
    }

    /**
     * Returns the same lazily built Gson instance that the Retrofit converter uses.
     */
    fun getGson(): Gson {
        return gson
    }
}
