/*
 * Implements the editor bridge's note repository on top of an Apollo GraphQL client and its
 * normalized cache. Reading a note combines a cache-and-network watch of its metadata, the listing
 * repository's view of the same token, and a content load that hands off to a change-sync stream.
 * Creating a note first checks the note limit (root notes) or editing permission on the parent
 * (child pages), then runs a mutation. It then patches cached list queries so watchers see the new
 * note. The private create helpers turn any failure inside runAsync into a null token through
 * getOrNull.
 */
package com.quadaro.meisternote.note.repository

import co.touchlab.kermit.Logger
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.apollographql.apollo.cache.normalized.watch
import com.quadaro.meisternote.network.JsonObject
import com.quadaro.meisternote.network.gql.type.NoteStatus
import com.quadaro.meisternote.network.gql.type.NoteType
import com.quadaro.meisternote.note.internal.usecase.NotePermissionUseCase
import com.quadaro.meisternote.notelisting.NoteListing
import com.quadaro.meisternote.notelisting.internal.CheckNoteLimitUseCase
import com.quadaro.meisternote.person.Permission
import com.quadaro.meisternote.utils.combineWithEvents
import com.quadaro.meisternote.utils.mapResponse
import com.quadaro.meisternote.utils.once
import com.quadaro.meisternote.utils.replaceByKey
import com.quadaro.meisternote.utils.run
import com.quadaro.meisternote.utils.runAsync
import com.quadaro.meisternote.utils.updateQuery
import app.discussion.NoteContentResponse
import app.discussion.NoteResponse
import app.graphql2.CreateNoteMutation
import app.graphql2.CreateRootNoteMutation
import app.graphql2.GetSessionOwnerQuery
import app.graphql2.GetNoteContentQuery
import app.graphql2.GetNoteQuery
import app.graphql2.NoteChildrenQuery
import app.graphql2.NoteGroupsQuery
import app.network.graphql.NoteCreateInput
import app.network.graphql.RootNoteCreateInput
import app.note.webeditor.NoteResultMapper
import editor.bridge.EditorAction
import editor.bridge.Note
import editor.bridge.NoteRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

/**
 * The listing repository is written with its full package name because the imported
 * editor.bridge.NoteRepository, which this class implements, has the same simple name.
 */
internal class NoteRepositoryImpl(
    private val apolloClient: ApolloClient,
    private val noteFactory: NoteModelFactory,
    private val noteListingRepository: com.quadaro.meisternote.notelisting.NoteRepository,
    private val editorFactory: NoteResultMapper,
    private val checkNoteLimitUseCase: CheckNoteLimitUseCase,
    private val checkNotePermissionUseCase: NotePermissionUseCase,
    private val noteChangeRepository: NoteChangeRepository,
    private val logger: Logger,
) : NoteRepository {

    /**
     * Create a new page note, with optional content.
     *
     * @return token of the new note or null if failed.
     */
    private suspend fun createPage(
        name: String,
        parentId: Long,
        parentNoteToken: String,
        sequence: Double = -1.0,
        content: String = "AAA=",
    ): String? = runAsync {
        // The JSON content is a fixed empty array, and the real body goes in yjsContent, tagged by
        // contentType "yjs"; callers here pass only name and parent, so the defaults for sequence
        // and content always apply.
        val input = NoteCreateInput(
            content = JsonObject.Content("[]"),
            contentType = Optional.present("yjs"),
            name = name,
            parentId = Optional.present(parentId),
            sequence = sequence,
            status = NoteStatus.ACTIVE,
            type = NoteType.NOTE,
            yjsContent = Optional.present(content),
        )

        // Only the first response of the mutation flow is used; if createNote or its fragment is
        // null, the child cache is left untouched and the token is null, while a failure rethrown
        // by getOrThrow becomes null through the outer getOrNull.
        apolloClient.mutation(CreateNoteMutation(input)).run {
            toFlow()
                .mapResponse()
                .first()
                .createNote
                .let { it?.noteContentResponse }
                ?.apply {
                    // Update child cache for specific parent
                    updateNoteChildCache(this, parentNoteToken)
                }
                ?.token
        }.getOrThrow()
    }.getOrNull()

    /**
     * Create empty root note.
     *
     * @return token of the new note or null if failed.
     */
    private suspend fun createRootNote(
        name: String,
        content: String = "AAA=",
    ): String? = runAsync {
        val input = RootNoteCreateInput(
            content = JsonObject.Content("[]"),
            contentType = Optional.present("yjs"),
            name = name,
            status = NoteStatus.ACTIVE,
            type = NoteType.NOTE,
            yjsContent = Optional.present(content),
        )
        // A missing token in the response ends the block early with null, so the follow-up fetch
        // and cache write are skipped.
        val newToken = apolloClient.mutation(CreateRootNoteMutation(input)).run {
            toFlow()
                .mapResponse()
                .first()
                .createRootNote?.token
        }.getOrThrow() ?: return@runAsync null
        // Waits for the first combined emission of fetchAndUpdateCache, which has already written
        // the note into the root-notes cache, and returns the token from that fetched note.
        fetchAndUpdateCache(newToken).first().token
    }.getOrNull()

    /**
     * combine emits only after both the note watch and the session-owner watch have produced a
     * value, and then again on each new value from either. Every emission rewrites the root-notes
     * cache entry, and the session-owner data is used only in the log line.
     */
    private fun fetchAndUpdateCache(newToken: String): Flow<NoteResponse> =
        observeNoteResponse(newToken).combine(
            apolloClient
                .query(GetSessionOwnerQuery())
                .fetchPolicy(FetchPolicy.NetworkFirst)
                .watch()
                .mapResponse(),
        ) { note, data ->
            logger.d {
                """
                fetchAndUpdateCache: token=${newToken} | id=${note.id})" |
                unrestrictedNoteIds=${data.me?.meResponse?.unrestrictedNoteIds}
            """.trimIndent()
            }
            updateRootNoteByStatus(note)
            note
        }

    /**
     * CacheAndNetwork plus watch can emit a cached value first, then the network result, then
     * again whenever the normalized cache changes for this query.
     */
    private fun observeNoteResponse(noteToken: String): Flow<NoteResponse> {
        logger.d { "Observe note(token=$noteToken)" }
        return apolloClient.query(GetNoteQuery(noteToken))
            .fetchPolicy(FetchPolicy.CacheAndNetwork)
            .watch()
            .mapResponse()
            .map {
                it.noteByTokenLight.noteResponse
            }
    }

    /**
     * transformLatest cancels the running block, including any sync stream in progress, when a new
     * content response arrives. buffer lets the sync producer run ahead of a slow collector.
     */
    private fun observeNoteContent(noteToken: String): Flow<EditorAction> {
        logger.d { "Observe note(token=$noteToken) content" }
        return apolloClient
            .query(GetNoteContentQuery(noteToken))
            .fetchPolicy(FetchPolicy.NetworkFirst)
            .watch()
            .mapResponse()
            .once()
            .transformLatest { data ->
                logger.d { "Received note content $data" }
                // Metadata and listing are taken as one-time snapshots with first(), so later
                // changes to them do not rebuild the initial editor action.
                val note = observeNoteResponse(noteToken = noteToken).first()
                val listing = noteListingRepository.observeNote(noteToken).first()
                emit(
                    editorFactory.noteContent(
                        note = note,
                        response = data,
                        noteListing = listing,
                    ),
                )
                // Emits the initial content action before the sync stream, so a collector always
                // sees the full document before any changes.
                emitAll(noteChangeRepository.startSync(note.id, data))
            }
            .buffer()
    }

    /**
     * The entry whose token matches is keyed through replaceByKey with the created note's
     * attachment form, inside the cached children list of the given parent token.
     */
    private suspend fun updateNoteChildCache(parent: NoteContentResponse, parentNoteToken: String) {
        apolloClient.updateQuery(NoteChildrenQuery(token = parentNoteToken)) {
            copy(
                childNotesByNoteToken = childNotesByNoteToken.replaceByKey(
                    value = parent.toAttachmentUpdate(),
                    key = { this?.token },
                ),
            )
        }
    }

    /**
     * Same cache patch pattern as the child cache, applied to the status-grouped root notes list.
     */
    private suspend fun updateRootNoteByStatus(note: NoteResponse) {
        apolloClient.updateQuery(query = NoteGroupsQuery()) {
            copy(
                rootNotesByStatus = rootNotesByStatus
                    .replaceByKey(value = note.toNoteUpdate(), key = { this?.token }),
            )
        }
    }

    /**
     * Metadata and listing are paired first, then merged with content events; flowOn moves all
     * upstream work to the IO dispatcher, and distinctUntilChanged drops consecutive models that
     * are equal.
     */
    override fun observeNote(noteToken: String): Flow<Note> =
        observeNoteResponse(noteToken = noteToken)
            .combine(noteListingRepository.observeNote(noteToken)) { note, listing -> note to listing }
            .combineWithEvents(observeNoteContent(noteToken)) { (note, listing): Pair<NoteResponse, NoteListing>, content ->
                noteFactory.createNoteModel(
                    note = note,
                    listing = listing,
                    content = content,
                )
            }
            .flowOn(Dispatchers.IO)
            .distinctUntilChanged()

    /**
     * Uses the first metadata emission, which under CacheAndNetwork may come from the cache rather
     * than the network.
     */
    override suspend fun noteIdFor(noteToken: String) = observeNoteResponse(noteToken = noteToken).first().id

    override suspend fun create(name: String, parentNoteToken: String?): String? =
        when (parentNoteToken) {
            // A root note has no parent to check, so only the note limit is verified before
            // creating.
            null -> {
                checkNoteLimitUseCase()
                createRootNote(name)
            }
            else -> {
                // These calls are not wrapped in runAsync, so a failure resolving the parent id or
                // checking permission reaches the caller instead of becoming a null token.
                val parentId = noteIdFor(noteToken = parentNoteToken)
                checkNotePermissionUseCase.checkPermission(
                    noteToken = parentNoteToken,
                    required = Permission.Editing,
                )
                createPage(name, parentId, parentNoteToken)
            }
        }
}
