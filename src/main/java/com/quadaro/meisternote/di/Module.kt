/*
 * Registers two Koin singletons: an Android Context and a NetworkMonitor built from whatever
 * Context the container resolves.
 */
package com.quadaro.meisternote.di

import android.content.Context
import com.apollographql.apollo.network.NetworkMonitor
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

private val platformModule = module {
    single<Context> {
        // Runs on first request; throws IllegalStateException when no reference or no Context is
        // available.
        ContextInitializer.getContextRef()?.get() ?: error("Context is not available")
    }
    single<NetworkMonitor> {
        app.api.NetworkMonitor(get())
    } bind NetworkMonitor::class
}

fun getPlatformModule(): Module = platformModule
