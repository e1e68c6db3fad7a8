/*
 * Builds a private Koin container for the shared logic layer and hands its services to the app
 * through read-only properties. Construction fills the container from the URL suppliers, the token
 * provider, the experimentation value and a shared IO coroutine scope. The container is then asked
 * for lazy injections, so each service is created only when its property is first read. resetSync,
 * purge and stop act on the sync engine and database kept inside. stop is the last call, since it
 * cancels the scope and closes the container.
 */
package com.quadaro.meisternote.di

import co.touchlab.kermit.Logger
import co.touchlab.kermit.koin.KermitKoinLogger
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.cache.normalized.apolloStore
import com.quadaro.meisternote.db.Database
import com.quadaro.meisternote.network.ServerUrls
import com.quadaro.meisternote.network.networkModule
import com.quadaro.meisternote.sync.SyncEngine
import com.quadaro.meisternote.sync.syncModule
import com.quadaro.meisternote.utils.appModule
import com.quadaro.meisternote.utils.currentBuildInfo
import com.quadaro.meisternote.utils.runAsync
import core.coreModule
import dataservice.DataService
import dataservice.StorageService
import dataservice.dataModule
import experiment.Experimentation
import experiment.experimentModule
import experimentation.ExperimentationValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication
import settings.Config
import settings.Settings
import source.sourceModule
import app.tracking.Tracker
import tracking.trackingModule

/**
 * The environment is the entry point into the shared Logic layer from the app.
 */
class MnCoreEnvironment(
    private val baseUrl: () -> String,
    private val mmBaseUrl: () -> String,
    private val mtBaseUrl: () -> String,
    private val authTokenProvider: AuthTokenProvider,
    private val mnExperimentationValue: ExperimentationValue,
) {
    /**
     * This must stay above koin, because configureKoin passes it to appModule while koin is being
     * initialized; declared later, it would still be null at that point. SupervisorJob keeps one
     * failed child coroutine from cancelling the others in this scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * The container is built eagerly during construction, and every Lazy field below calls inject
     * on it, so this declaration must come before them.
     */
    val koin: Koin = koinApplication {
        configureKoin(this)
    }.koin

    // Database not accessible from other than MnCoreEnvironment
    private val db: Database
        get() = databaseLazy.value

    private val syncEngine: SyncEngine
        get() = syncEngineLazy.value

    // Public accessors

    val settings: Settings
        get() = settingsLazy.value

    val config: Config
        get() = configLazy.value

    val experimentation: Experimentation
        get() = experimentationLazy.value

    val dataService: DataService
        get() = dataServiceLazy.value

    val storageService: StorageService
        get() =  storageServiceLazy.value

    val tracker: Tracker
        get() = trackerLazy.value

    // Lazy Properties

    private val databaseLazy: Lazy<Database> = koin.inject()

    /**
     * inject only defers resolution: the SyncEngine is built the first time syncEngine is read,
     * which may be inside resetSync or stop.
     */
    private val syncEngineLazy: Lazy<SyncEngine> = koin.inject()

    private val settingsLazy: Lazy<Settings> = koin.inject()

    private val configLazy: Lazy<Config> = koin.inject()

    private val experimentationLazy: Lazy<Experimentation> = koin.inject()

    private val dataServiceLazy: Lazy<DataService> = koin.inject()

    private val storageServiceLazy: Lazy<StorageService> = koin.inject()

    private val trackerLazy: Lazy<Tracker> = koin.inject()

    val editorUrl: String
        get() = "https://editor.example/v2.3.5/"

    // Clears the Apollo cache and the database, then stops the environment
    suspend fun purge() {
        runAsync {
            // The Apollo cache and the database are cleared first, while the container that
            // supplies the ApolloClient and Database is still open; stop then closes it.
            koin.get<ApolloClient>().apolloStore.clearAll()
            db.clear()
            stop()
        }
    }

    fun resetSync() {
        syncEngine.reset()
    }

    fun stop() {
        // This works as a run-once guard: the first call cancels the scope, so later calls,
        // including the one made by purge, do nothing.
        if (scope.isActive) {
            // Sync is shut down before the scope is cancelled and Koin is closed, so it stops
            // while its scope and container are still open.
            syncEngine.shutdown()
            scope.cancel()
            koin.close()
        }
    }

    private fun configureKoin(koinApplication: KoinApplication) {
        val buildInfo = currentBuildInfo()
        // Koin's own log output goes through Kermit under the tag "koin" only in debug builds; in
        // other builds no logger is set here.
        if (buildInfo.isDebug) {
            koinApplication.logger(KermitKoinLogger(Logger.withTag("koin")))
        }
        /** Organize all the modules for the applications  */
        koinApplication.modules(
            // application specific stuff
            appModule(buildInfo, scope, mnExperimentationValue),
            // data stuff
            dataModule,
            // api
            networkModule(ServerUrls(baseUrl, mmBaseUrl, mtBaseUrl), authTokenProvider),
            // source stuff
            sourceModule,
            // experimentation
            experimentModule,
            environmentModule,
            syncModule,
            coreModule,
            trackingModule
        )
    }
}
