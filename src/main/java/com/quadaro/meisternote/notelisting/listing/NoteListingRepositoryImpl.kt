/*
 * Builds an observable note tree from GraphQL queries. observeNote finds the root token, watches
 * that root's child tokens, then watches those notes together with the session owner and maps them
 * into a NoteListing. Each stage uses transformLatest, so a new child list cancels the previous
 * notes watch. refreshNoteTree forces a network fetch of the children query, and the resulting
 * cache write makes the watchers emit again. getRootNoteToken is a one-shot lookup that throws
 * when no root exists.
 */
package com.quadaro.meisternote.notelisting.listing

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.apollographql.apollo.cache.normalized.watch
import com.quadaro.meisternote.network.gql.type.NoteType
import com.quadaro.meisternote.notelisting.NoteListing
import com.quadaro.meisternote.notelisting.NoteRepository
import com.quadaro.meisternote.utils.logFailure
import com.quadaro.meisternote.utils.mapResponse
import app.discussion.NoteResponse
import app.graphql2.FindRootNoteByTokenQuery
import app.graphql2.GetSessionOwnerQuery
import app.graphql2.NoteChildrenQuery
import app.graphql2.NotesQuery
import co.touchlab.kermit.Logger
import app.note.permission.NoteTreeMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

/**
 * Main repository to manage note tree - get from network, refresh and observe cache.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal class NoteListingRepositoryImpl(
    networkClient: ApolloClient,
    private val factory: NoteTreeMapper,
    private val logger: Logger,
) : NoteRepository {

    private val apolloClient: ApolloClient = networkClient

    override fun observeNote(noteToken: String): Flow<NoteListing> {
        logger.d { "Observe note(token=$noteToken) listing" }

        // The first stage emits once, and a getRootNoteToken failure ends the flow with that
        // exception. distinctUntilChanged drops an equal listing repeated by a cache emission and
        // then a network emission.
        return flow { emit(getRootNoteToken(noteToken)) }
            .transformLatest { rootNoteToken -> emitAll(getChildTokensOfRootToken(rootNoteToken)) }
            .transformLatest { tokenWithChildren -> emitAll(getNotesFromTokens(tokenWithChildren)) }
            .distinctUntilChanged()
    }

    /**
     * Takes only the first response. A null root becomes an IllegalStateException, which is logged
     * and then rethrown to the caller.
     */
    override suspend fun getRootNoteToken(noteToken: String): String = withContext(Dispatchers.IO) {
        runCatching {
            apolloClient.query(FindRootNoteByTokenQuery(noteToken))
                .toFlow()
                .mapResponse()
                .first()
                .rootNoteForToken
                ?.token ?: error("Note $noteToken is not found")
        }
            .logFailure()
            .getOrThrow()
    }

    /**
     * The response itself is discarded. Its value is the fresh children written to the cache,
     * which reach observers of NoteChildrenQuery.
     */
    override suspend fun refreshNoteTree(rootNoteToken: String) {
        // A failed refresh is only logged, not rethrown.
        withContext(Dispatchers.IO) {
            runCatching {
                apolloClient.query(NoteChildrenQuery(rootNoteToken))
                    .fetchPolicy(FetchPolicy.NetworkOnly)
                    .toFlow()
                    .mapResponse()
                    .first()
            }
                .logFailure()
        }
    }

    /**
     * Appends noteByTokenLight to notesByTokens and drops nulls, so [a, null] plus b gives [a, b].
     * When notesByTokens is null, the result is null even if noteByTokenLight is present.
     */
    private fun NotesQuery.Data.notes(): List<NoteResponse>? =
        notesByTokens
            ?.map { it?.noteResponse }
            ?.plus(noteByTokenLight?.noteResponse)
            ?.filterNotNull()

    /**
     * CacheAndNetwork with watch emits cached children, then network children, then later cache
     * changes. Missing children become an empty list, so the root is still queried on its own.
     */
    private fun getChildTokensOfRootToken(rootToken: String): Flow<Pair<String, List<String>>> =
        apolloClient.query(NoteChildrenQuery(rootToken))
            .fetchPolicy(FetchPolicy.CacheAndNetwork)
            .watch()
            .mapResponse()
            .map { it.childNotes?.map { childNote -> childNote.token } ?: emptyList() }
            .map { childrenTokens -> rootToken to childrenTokens }

    private fun getNotesFromTokens(tokenWithChildren: Pair<String, List<String>>): Flow<NoteListing> {
        val (rootToken: String, childrenTokens: List<String>) = tokenWithChildren

        // combine emits only after both watches have produced a value. After that it emits again
        // on each new value from either one.
        return combine<NotesQuery.Data, GetSessionOwnerQuery.Data, NoteListing>(
            apolloClient.query(NotesQuery(rootToken, childrenTokens))
                .fetchPolicy(FetchPolicy.CacheAndNetwork)
                .watch()
                .mapResponse(),
            apolloClient.query(GetSessionOwnerQuery())
                .fetchPolicy(FetchPolicy.CacheAndNetwork)
                .watch()
                .mapResponse(),
        ) { notesResponse: NotesQuery.Data, sessionOwner: GetSessionOwnerQuery.Data ->

            val notes = notesResponse.notes().orEmpty()
                .filter { it.type == NoteType.NOTE }
                .also { check(it.isNotEmpty()) { "Notes response should not be empty" } }

            // Only notes of type NOTE reach the mapper. The check above throws when none remain,
            // and that exception fails the observed flow.
            factory.buildNoteTree(notes, sessionOwner)
        }
    }
}
