/*
 * Builds a private Koin container from the caller's Config, wiring the utils, service, database
 * and internal modules, and exposes the notification repository and sync engine through it. The
 * container's CoroutineScope serves as the open/closed flag: isClosed reads it, and close cancels
 * it and then drops it. close shuts down the sync engine, network client and network monitor, then
 * the scope, then the container. purge clears stored config while the container is still open,
 * then closes.
 */
package com.quadaro.meistertask.notifications

import app.api.NetworkMonitor
import co.touchlab.kermit.Logger
import co.touchlab.kermit.koin.KermitKoinLogger
import com.quadaro.meistertask.notifications.db.config.ConfigDao
import com.quadaro.meistertask.notifications.db.databaseModule
import com.quadaro.meistertask.notifications.internal.ShouldUseFullName
import com.quadaro.meistertask.notifications.internal.internalModule
import com.quadaro.meistertask.notifications.internal.sync.NotificationSyncEngine
import com.quadaro.meistertask.notifications.service.AuthTokenProvider
import com.quadaro.meistertask.notifications.service.BaseUrl
import com.quadaro.meistertask.notifications.service.NetworkClient
import com.quadaro.meistertask.notifications.service.UserIdProvider
import com.quadaro.meistertask.notifications.service.serviceModule
import com.quadaro.meistertask.notifications.utils.debugSettings
import com.quadaro.meistertask.notifications.utils.utilsModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import org.koin.core.Koin
import org.koin.dsl.koinApplication
import org.koin.dsl.module

class NotificationsEnvironment(private val config: Config) {

    data class Config(
        val mtBaseUrl: () -> String,
        val authToken: AuthTokenProvider,
        val shouldUseFullName: Boolean,
        val userId: UserIdProvider,
    )

    private val module = module {
        includes(
            utilsModule,
            serviceModule(
                BaseUrl(config.mtBaseUrl),
                config.authToken,
                config.userId,
            ),
            databaseModule,
            internalModule(
                ShouldUseFullName(config.shouldUseFullName),
            ),
        )
    }

    val koinApp: Koin = koinApplication {
        // Koin's own DI logging is attached only when debug settings enable logging.
        if (debugSettings().isLoggingEnabled) {
            logger(KermitKoinLogger(Logger.withTag("DI")))
        }
        modules(module)
    }.koin

    /**
     * Fetched eagerly at construction so isClosed has a scope to check from the start.
     */
    private var scope: CoroutineScope? = koinApp.get<CoroutineScope>()

    /**
     * Resolved lazily on first access rather than at construction.
     */
    val service: NotificationRepository by koinApp.inject()

    suspend fun close() {
        // A second close, or a close after purge, returns here without touching the already closed
        // container.
        if (isClosed()) return
        // NonCancellable lets the whole teardown finish even if the calling coroutine is cancelled
        // partway through.
        withContext(NonCancellable) {
            val syncEngine = koinApp.get<NotificationSyncEngine>()
            syncEngine.close()
            val networkClient = koinApp.get<NetworkClient>()
            networkClient.close()
            koinApp.get<NetworkMonitor>().close()
            // The components are closed while the scope is still active, and koinApp closes last
            // because the get calls above need it open.
            scope?.let { it.cancel() }
            scope = null
            koinApp.close()
        }
    }

    fun isClosed(): Boolean {
        // A null scope after close, or a cancelled one, both count as closed.
        return scope?.let { !it.isActive } ?: true
    }

    suspend fun purge() {
        if (isClosed()) return

        // The DAO is fetched before close, which shuts the container it comes from.
        val configDao = koinApp.get<ConfigDao>()
        configDao.clearAll()
        close()
    }

    fun startSync() {
        val syncEngine = koinApp.get<NotificationSyncEngine>()
        syncEngine.start()
    }
}
