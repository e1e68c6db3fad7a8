/*
 * Registers shared singletons in a Koin module: the given build info and scope, one Json instance
 * also returned by getJson, the system clock and Kermit's Logger.
 */
package com.quadaro.meisternote.utils

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.Clock
import kotlinx.serialization.json.ClassDiscriminatorMode
import kotlinx.serialization.json.Json
import org.koin.dsl.module

private val json: Json = Json {
    encodeDefaults = true
    ignoreUnknownKeys = true
    classDiscriminatorMode = ClassDiscriminatorMode.NONE
}

fun getJson(): Json = json

fun createUtilsModule(build: BuildInfo, scope: CoroutineScope) = module {
    single<BuildInfo> { build }
    single<CoroutineScope> { scope }
    single<Logger> {
        // Sets Kermit's global level on first resolution: Verbose in debug builds, otherwise Info.
        Logger.setMinSeverity(if (build.isDebug) Severity.Verbose else Severity.Info)
        Logger.setTag("MNCore")
        Logger
    }
    single<Json> { getJson() }
    single<Clock> { Clock.System }
}
