/*
 * A SyncMigration with priority 1 that, when logged in and isQrCodeSeen is false, turns each
 * stored local change into its model type and runs one async DBFlow select per type for rows whose
 * remote id alias equals -1. Each select suspends the coroutine until SuccessCallback or
 * ErrorCallback resumes it, and cancelling the coroutine cancels the query. After every type has
 * resumed, it calls hasPendingChanges and then markQrCodeSeen. When logged out, it only calls
 * markQrCodeSeen.
 */
package com.quadaro.meistertask.util.sync.migration

import com.quadaro.meistertask.sync.migration.SyncMigration
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.network.model.Change
import com.quadaro.shared.repository.LocalChangeRepository
import com.quadaro.shared.util.LoginManager
import com.quadaro.shared.util.OnboardingPreferences
import com.squareup.anvil.annotations.ContributesMultibinding
import db.config.CoroutineConfig
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import com.raizlabs.android.dbflow.sql.queriable.ModelQueriable
import app.registry.AppScope
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.property.PropertyFactory
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction

@ContributesMultibinding(scope = AppScope::class, boundType = SyncMigration::class)
class LocalChangesMigration @Inject constructor(
    private val localChangeRepository: LocalChangeRepository,
    private val sharedSettings: OnboardingPreferences,
    private val loginManager: LoginManager,
) : SyncMigration {
    override suspend fun migrate() {
        if (loginManager.isLoggedIn()) {
            if (sharedSettings.isQrCodeSeen()) return

            val localChanges = localChangeRepository.getAllLocalChanges()

            // Save for select later
            val listToSave = localChanges.mapNotNull { change -> Change.getType(change.itemType) }

            listToSave.forEach { type ->
                val select = SQLite.select().from(type)
                    .where(PropertyFactory.from(BaseMeisterModel.remoteIdNameAlias).eq(-1L))

                // Each select is awaited before the next one starts, so the queries run one at a
                // time and the Boolean each one resumes with is discarded.
                suspendCancellableCoroutine<Boolean> { continuation ->
                    try {
                        val query = select.async()
                            .querySingleResultCallback(SuccessCallback(continuation))
                            .error(ErrorCallback(continuation, select))

                        // Cancelling the suspended coroutine also cancels the DBFlow transaction.
                        continuation.invokeOnCancellation { query.cancel() }

                        query.execute()
                    } catch (t: Throwable) {
                        // A failure while building or starting the query is ignored once the
                        // coroutine is cancelled. Otherwise it is rethrown if coroutines are
                        // reported disabled or the check itself throws. In the remaining case it
                        // resumes with false, so the loop moves on to the next type.
                        if (!continuation.isCancelled) {
                            val shouldThrow = try {
                                !CoroutineConfig.getInstance().isCoroutinesEnabled()
                            } catch (e: Throwable) {
                                // A failing check counts as disabled
                                true
                            }

                            if (shouldThrow) {
                                continuation.resumeWithException(t)
                            } else {
                                continuation.resume(false)
                            }
                        }
                    }
                }
            }
            localChangeRepository.hasPendingChanges()
            // This is reached only after every select has resumed without throwing. A thrown error
            // leaves isQrCodeSeen false, so the early return above does not apply on a later call.
            sharedSettings.markQrCodeSeen()
        } else {
            sharedSettings.markQrCodeSeen()
        }
    }

    override fun priority(): Int = 1

    /**
     * Resumes with true for whatever single result arrives, null included, so success does not
     * mean a row matched.
     */
    private class SuccessCallback<TResult>(
        private val continuation: CancellableContinuation<Boolean>
    ) : QueryTransaction.QueryResultSingleCallback<TResult> {
        override fun onSingleQueryResult(transaction: QueryTransaction<*>?, result: TResult?) {
            continuation.resume(true)
        }
    }

    /**
     * Follows the same decision as the catch block in migrate, but for errors reported
     * asynchronously by the transaction.
     */
    private class ErrorCallback(
        private val continuation: CancellableContinuation<Boolean>,
        private val select: ModelQueriable<*>
    ) : Transaction.Error {
        override fun onError(transaction: Transaction, error: Throwable) {
            if (!continuation.isCancelled) {
                val shouldThrow = try {
                    !CoroutineConfig.getInstance().isCoroutinesEnabled()
                } catch (e: Throwable) {
                    // A failing check counts as disabled
                    true
                }

                if (shouldThrow) {
                    continuation.resumeWithException(error)
                } else {
                    continuation.resume(false)
                }
            }
        }
    }
}
