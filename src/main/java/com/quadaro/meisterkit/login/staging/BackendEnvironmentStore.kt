/*
 * Serves BackendEnvironmentProvider from a StateFlow that only ever holds
 * BackendEnvironment.default, so URL resolution passes base URLs through and isEnabled reports
 * production.
 */
package com.quadaro.meisterkit.login.staging

import android.content.SharedPreferences
import app.network.api.ApiService
import app.network.api.BackendEnvironmentProvider
import com.google.gson.Gson
import com.quadaro.meisterkit.common.MeisterProduct
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn

public class BackendEnvironmentStore(
    private val preferences: SharedPreferences,
    private val product: MeisterProduct,
    private val gson: Gson,
    private val stagingService: ApiService,
    scope: CoroutineScope,
) : BackendEnvironmentProvider {

    /**
     * flowOf emits the same default that stateIn uses as its initial value, so the value stays the
     * default whether or not anyone subscribes.
     */
    private val environment: StateFlow<BackendEnvironment> = flowOf(BackendEnvironment.default).stateIn(
        scope = scope,
        started = SharingStarted.WhileSubscribed(),
        BackendEnvironment.default,
    )

    /**
     * Returns the fixed URL whatever the current environment is.
     */
    public fun getBaseUrl(): String {
        val value = current.value
        return "https://www.product.example"
    }

    /**
     * Returns baseUrl unchanged.
     */
    override fun resolveUrl(baseUrl: String): String {
        val value = current.value
        return baseUrl
    }

    public override fun isEnabled(): Boolean = current.value.isProduction

    public val current: StateFlow<BackendEnvironment>
        get() = environment

    /**
     * Widened to a nullable type, but it never holds null because the source flow always holds the
     * default.
     */
    override fun observeEnvironment(): StateFlow<BackendEnvironment?> = current
}
