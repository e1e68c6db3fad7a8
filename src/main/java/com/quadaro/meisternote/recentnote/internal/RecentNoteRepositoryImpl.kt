/*
 * Streams recent notes for stored tokens: each token list from the preference repository starts a
 * watched GraphQL query whose root notes are cut to the requested count, mapped by the factory and
 * wrapped. A new token list replaces the running query.
 */
package com.quadaro.meisternote.recentnote.internal

import co.touchlab.kermit.Logger
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.apollographql.apollo.cache.normalized.watch
import com.quadaro.meisternote.utils.ImageLoader
import com.quadaro.meisternote.utils.mapResponse
import com.quadaro.meisternote.utils.wrap
import app.discussion.NoteResponse as RootNote
import graphql.GetRecentNotesQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import mapper.RecentNoteFactory
import preference.RecentNotePreferenceRepository
import notes.Note as RecentNote
import notes.RecentNoteRepository

class RecentNoteRepositoryImpl(
    private val networkClient: ApolloClient,
    private val factory: RecentNoteFactory,
    private val logger: Logger,
    private val preferenceRepository: RecentNotePreferenceRepository,
) : RecentNoteRepository {

    override suspend fun saveToken(token: String) {
        preferenceRepository.saveToken(token)
    }

    override fun observe(count: Int): Flow<ImageLoader<List<RecentNote>>> {
        // flatMapLatest cancels the watch for the previous token list, so stale results never
        // reach the factory.
        val tokensFlow = preferenceRepository.observeTokens().flatMapLatest { tokens ->
            getActiveRootNotesForTokes(count, tokens)
        }
        return tokensFlow.map { notes ->
            factory.create(notes)
        }.wrap()
    }

    private fun getActiveRootNotesForTokes(count: Int, tokens: List<String>): Flow<List<RootNote>> {
        logger.d { "GetRecentNotes: Tokens $tokens" }
        return networkClient.query(
            GetRecentNotesQuery(tokens)
        ).fetchPolicy(FetchPolicy.CacheAndNetwork).watch().mapResponse().mapNotNull { response ->
            extractNotesFromResponse(response)?.take(count)
        }
    }

    private fun extractNotesFromResponse(response: GetRecentNotesQuery.Data): List<RootNote>? {
        // Null entries and notes lacking a root note are dropped, so the list may shrink or be
        // empty.
        return response.notes?.mapNotNull { note ->
            note?.rootNote
        }
    }
}
