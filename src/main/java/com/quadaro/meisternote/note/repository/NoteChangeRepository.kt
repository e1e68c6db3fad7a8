/*
 * Keeps a note's edits in step between the local change table and the GraphQL server, and turns
 * stored changes into editor actions for the caller. startSync first deletes stored changes that
 * the fetched content already covers. It then runs three collectors in one channelFlow: one
 * uploads local changes once the device is online, one sends persisted changes downstream as
 * editor actions, and one writes changes from a server subscription into the same table. The DAO
 * table is the state they share, so a write by any collector makes the table observers emit again.
 */
package com.quadaro.meisternote.note.repository

import co.touchlab.kermit.Logger
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.doNotStore
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.apollographql.apollo.network.NetworkMonitor
import com.quadaro.meisternote.db.NoteChangeDao
import com.quadaro.meisternote.db.NoteChangeEntity
import com.quadaro.meisternote.db.filterLocalChanges
import com.quadaro.meisternote.utils.logFailure
import com.quadaro.meisternote.utils.mapResponse
import editor.bridge.EditorAction
import app.network.graphql.YjsNoteSyncRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import app.graphql2.AddChangeMutation
import app.graphql2.GetNoteContentQuery
import app.graphql2.ObserveNoteChangesSubscription
import app.note.webeditor.NoteResultMapper

internal class NoteChangeRepository(
    private val networkClient: ApolloClient,
    private val noteChangeDao: NoteChangeDao,
    private val noteChangeFactory: NoteResponseMapper,
    private val networkMonitor: NetworkMonitor,
    private val logger: Logger,
    private val editorFactory: NoteResultMapper
) {

    /**
     * Single-parallelism dispatcher: the collectors never run on two threads at once, but they
     * still interleave at suspension points.
     */
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(1)

    // True while local changes are being uploaded
    private val syncing = MutableStateFlow(false)

    @Suppress("unused")
    private val isSyncing: Flow<Boolean> = syncing

    /**
     * deleteStaleChanges is awaited before anything launches, so the collectors never see changes
     * the fetched revision already contains. All three collectors are children of the channelFlow
     * scope, so cancelling the returned flow also stops uploads and the subscription.
     */
    suspend fun startSync(noteId: Long, content: GetNoteContentQuery.Data): Flow<EditorAction> = channelFlow {
        logger.d { "Start note(id=$noteId) change sync" }

        deleteStaleChanges(content)
        syncLocalChanges(noteId).launchIn(this)
        observePersistedChanges(noteId).onEach(this::send).launchIn(this)
        observeRemoteChanges(noteId).launchIn(this)
    }.flowOn(dispatcher)

    private fun observePersistedChanges(noteId: Long): Flow<EditorAction> {
        logger.d { "Observe note(id=$noteId) persisted changes" }
        return noteChangeDao.getChangesForNote(noteId)
            .filter { it.isNotEmpty() }
            .map(editorFactory::syncChanges)
    }

    private fun observeRemoteChanges(noteId: Long): Flow<List<NoteChangeEntity>> {
        logger.d { "Observe note(id=$noteId) remote changes" }
        return networkClient.subscription(ObserveNoteChangesSubscription(noteId))
            .doNotStore(true)
            .fetchPolicy(FetchPolicy.CacheAndNetwork)
            .toFlow()
            .mapResponse()
            .map(noteChangeFactory::mapResponseToNotes)
            .onEach { noteChanges ->
                logger.d { "Received remote changes $noteChanges" }
                // Remote changes reach the editor only through this insert, which makes
                // observePersistedChanges re-emit.
                noteChangeDao.add(noteChanges)
            }
    }

    /**
     * Network and mapping failures are logged and come back as a failed Result. A server-reported
     * error is only logged, and the result is still success. The caller ignores the result, so a
     * failed change is not resent until the table emits again.
     */
    private suspend fun syncChange(localChange: NoteChangeEntity): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            logger.d { "Syncing local change $localChange" }
            val call = networkClient.mutation(
                AddChangeMutation(
                    YjsNoteSyncRequest(
                        changes = localChange.changes,
                        noteId = localChange.noteId,
                        userFingerprint = localChange.userFingerprint
                    )
                )
            )

            val data = withContext(Dispatchers.IO) {
                runCatching { call.toFlow().mapResponse().first() }.logFailure()
            }.getOrNull()

            val error = data?.yjsNoteSync?.error
            if (error != null) {
                logger.e { "Caught sync change error $error" }
            }
        }.logFailure()
    }

    private fun syncLocalChanges(noteId: Long): Flow<List<NoteChangeEntity>> {
        logger.d { "Start note(id=$noteId) local changes sync" }
        return noteChangeDao.getChangesForNote(noteId)
            .filter { it.isNotEmpty() }
            .onEach { localChanges ->
                networkMonitor.isOnline.first { it != false }
                syncing.update { true }
                // Changes are sent one at a time, in list order, and only those kept by
                // filterLocalChanges.
                localChanges.filterLocalChanges().forEach { localChange -> syncChange(localChange) }
                syncing.update { false }
            }
    }

    private suspend fun deleteStaleChanges(content: GetNoteContentQuery.Data) {
        logger.d { "Checking for stale changes" }
        val noteId = content.noteByToken.noteContentResponse.id
        val noteRevision = content.noteByToken.noteContentResponse.revisionId

        // Takes one snapshot, the DAO's first emission, and returns if the flow ends empty.
        // Example: noteRevision 7 with stored revisions 5, 7 and 8 deletes 5 and 7 and keeps 8.
        val changes = noteChangeDao.getChangesForNote(noteId).firstOrNull() ?: return
        val stale = changes.filter { it.revisionId <= noteRevision }
        if (stale.isNotEmpty()) {
            logger.d { "Removing stale changes $stale" }
            noteChangeDao.delete(stale)
        }
    }
}
