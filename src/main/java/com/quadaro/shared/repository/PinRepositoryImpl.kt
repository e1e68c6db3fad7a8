/*
 * Reads Pin records from the local DBFlow database and exposes them as suspend functions. Each
 * public method builds a query, then turns its asynchronous callback run into a cancellable
 * coroutine: a success listener resumes with the result, a retry-on-network-error listener takes
 * query errors, and cancelling the coroutine cancels the running query. If building or starting
 * the query throws, the caller gets that exception unless CoroutineConfig reports coroutines
 * enabled, in which case it gets null or an empty list. getAllPins also asks personRepository for
 * the current user's id.
 */
package com.quadaro.shared.repository

import com.raizlabs.android.dbflow.sql.language.property.Property
import com.raizlabs.android.dbflow.sql.language.Where
import com.raizlabs.android.dbflow.sql.language.Select
import com.raizlabs.android.dbflow.sql.language.SQLite
import db.config.CoroutineConfig
import app.registry.AppScope
import com.quadaro.shared.model.Pin
import com.quadaro.shared.model.Pin_Table
import com.quadaro.shared.model.TaskPin
import com.quadaro.shared.model.TaskPin_Table
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.shared.util.extensions.ListSuccessListener
import com.quadaro.shared.util.extensions.ObjectSuccessListener
import com.quadaro.shared.util.extensions.RetryOnNetworkErrorListener
import com.quadaro.shared.util.extensions.queryModel
import com.raizlabs.android.dbflow.sql.language.Join
import com.raizlabs.android.dbflow.sql.language.NameAlias
import com.squareup.anvil.annotations.ContributesBinding
import kotlinx.coroutines.suspendCancellableCoroutine
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

@ContributesBinding(AppScope::class)
class PinRepositoryImpl @Inject constructor(
    private val personRepository: PersonRepository,
) : PinRepository {

    /**
     * Left-joins Pin (alias P) to TaskPin (alias TP) on the pin's remote id, then keeps only rows
     * whose TaskPin task id equals taskId.
     */
    private fun buildPinQuery(taskId: Long?): Where<Pin> {
        val pin = NameAlias.rawBuilder("P").build()
        val taskPin = NameAlias.builder("TP").build()
        // The raw "P.*" alias limits the select list to the Pin table's columns, so the joined
        // TaskPin columns stay out of the mapped result.
        val pinAllColumns = Property<Any>(Pin::class.java, NameAlias.rawBuilder("P.*").build())

        return (
            Select(pinAllColumns)
                .from(Pin::class.java)
                .`as`("P")
                .join(TaskPin::class.java, Join.JoinType.LEFT_OUTER)
                .`as`("TP")
                .on(
                    Pin_Table.remoteId.withTable(pin)
                        .eq(TaskPin_Table.pinId_remoteId.withTable(taskPin)),
                )
                .where(TaskPin_Table.taskId_remoteId.eq(taskId))
            )
    }

    /**
     * The id and the flag go unchanged to queryModel, which builds the lookup; the result is the
     * single matching Pin or null.
     */
    override suspend fun loadById(id: Long, loadWithInternalId: Boolean): Pin? {
        val query = queryModel(Pin::class.java, id, loadWithInternalId)
        return suspendCancellableCoroutine { continuation ->
            runCatching {
                // Cancellation is hooked up before execute(), so a coroutine cancelled while the
                // query runs also cancels the query.
                query.async()
                    .querySingleResultCallback(ObjectSuccessListener(continuation))
                    .error(RetryOnNetworkErrorListener(continuation, query))
                    .also { q ->
                        continuation.invokeOnCancellation { q.cancel() }
                    }
                    .execute()
            }.onFailure { error ->
                // A failed query setup is reported to the caller unless the config swallows it
                if (!continuation.isCancelled) {
                    // A config lookup that throws yields null here, and null is not true, so the
                    // original error still reaches the caller.
                    val suppressError = runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull()
                    if (suppressError != true) {
                        continuation.resumeWithException(error)
                    } else {
                        continuation.resume(null)
                    }
                }
            }
        }
    }

    /**
     * Uses the single-result callback, so only one Pin comes back even when several pins are
     * linked to the task.
     */
    override suspend fun findByTaskId(taskId: Long?): Pin? {
        val query = buildPinQuery(taskId)
        return suspendCancellableCoroutine { continuation ->
            runCatching {
                query.async()
                    .querySingleResultCallback(ObjectSuccessListener(continuation))
                    .error(RetryOnNetworkErrorListener(continuation, query))
                    .also { q ->
                        continuation.invokeOnCancellation { q.cancel() }
                    }
                    .execute()
            }.onFailure { error ->
                // A failed query setup is reported to the caller unless the config swallows it
                if (!continuation.isCancelled) {
                    val suppressError = runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull()
                    if (suppressError != true) {
                        continuation.resumeWithException(error)
                    } else {
                        continuation.resume(null)
                    }
                }
            }
        }
    }

    /**
     * Always filters on the current user's person id before any permission check.
     */
    override suspend fun getAllPins(shouldCheckPermissions: Boolean): List<Pin> {
        val query = SQLite.select()
            .from(Pin::class.java)
            .where(Pin_Table.personId_remoteId.eq(personRepository.currentUserId()))
            .run {
                // Example: with shouldCheckPermissions true and a non-pro user, only immutable
                // pins are returned, and this branch adds no ordering; in every other case all the
                // user's pins come back sorted by sequence ascending.
                if (shouldCheckPermissions && !MeistertaskLoginManager.isUserPro()) {
                    and(Pin_Table.isImmutable.eq(true))
                } else {
                    orderBy(Pin_Table.sequence, true)
                }
            }
        return suspendCancellableCoroutine { continuation ->
            runCatching {
                query.async()
                    .queryListResultCallback(ListSuccessListener(continuation))
                    .error(RetryOnNetworkErrorListener(continuation, query))
                    .also { q ->
                        continuation.invokeOnCancellation { q.cancel() }
                    }
                    .execute()
            }.onFailure { error ->
                // A failed query setup is reported to the caller unless the config swallows it
                if (!continuation.isCancelled) {
                    val suppressError = runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull()
                    if (suppressError != true) {
                        continuation.resumeWithException(error)
                    } else {
                        // An empty list plays the role that null plays in the single-result
                        // methods when the error is swallowed.
                        continuation.resume(emptyList())
                    }
                }
            }
        }
    }
}
