package com.quadaro.meistertask.notifications.utils

import android.content.Context
import app.api.NetworkMonitor
import co.touchlab.kermit.Logger
import com.quadaro.meisternote.utils.BuildInfo
import com.quadaro.meisternote.utils.DefaultBuildInfo
import com.quadaro.meistertask.BuildConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.json.Json
import org.koin.dsl.module

/** Whether the notification module logs its DI and its requests in full. */
class DebugSettings(val isLoggingEnabled: Boolean)

fun debugSettings(): DebugSettings = DebugSettings(isLoggingEnabled = BuildConfig.DEBUG)

/**
 * What every part of the notification module shares: its scope (cancelled when the environment
 * closes), logger, JSON settings, build info, the context the initializer keeps and the network
 * monitor over it.
 */
val utilsModule = module {
    single<CoroutineScope> { CoroutineScope(SupervisorJob() + Dispatchers.IO) }
    single<Logger> { Logger.withTag("Notifications") }
    single<Json> { Json { ignoreUnknownKeys = true } }
    single<BuildInfo> { DefaultBuildInfo(isDebug = debugSettings().isLoggingEnabled, version = BuildConfig.VERSION_NAME) }
    single<Context> { checkNotNull(ContextInitializer.context?.get()) { "ContextInitializer has not run" } }
    single { NetworkMonitor(get()) }
}
