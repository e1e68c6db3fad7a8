/*
 * Keeps one PersonChangesSubscription running in the given scope so that person updates reach the
 * Apollo normalized cache. start and stop share syncJob: start cancels any previous job before
 * launching a new one, and stop cancels and clears it.
 */
package com.quadaro.meisternote.sync

import app.graphql2.PersonChangesSubscription
import co.touchlab.kermit.Logger
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.doNotStore
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.quadaro.meisternote.utils.mapResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive

internal class SyncEngine(
    private val networkClient: ApolloClient,
    private val scope: CoroutineScope,
    private val logger: Logger,
) {
    private var syncJob: Job? = null

    /**
     * Starts the subscription and keeps it active and the cache synced
     */
    fun start() {
        // In an already-cancelled scope, launchIn would return a job that never runs, so starting
        // is skipped.
        if (!scope.isActive) {
            logger.w { "Scope is closed" }
            return
        }

        logger.d { "Start sync" }
        // Cancelling first stops repeated start calls from leaving two subscriptions running.
        syncJob?.cancel()

        // doNotStore(false) with CacheAndNetwork lets responses be written to the cache, and the
        // collected values are only logged.
        syncJob = networkClient.subscription(PersonChangesSubscription())
            .doNotStore(false)
            .fetchPolicy(FetchPolicy.CacheAndNetwork)
            .toFlow()
            .mapResponse()
            .map {
                logger.d { "Received sync update $it" }
            }
            .catch {
                // After an error the flow completes, so syncing stays stopped until start is
                // called again.
                logger.e(it) { "Exception" }
            }
            .launchIn(scope)
    }

    /**
     * Stops the subscription and syncing
     */
    fun stop() {
        // Calling stop when nothing is running, or calling it twice, does nothing.
        if (syncJob == null) return

        logger.d { "Stop sync" }
        syncJob?.cancel()
        syncJob = null
    }
}
