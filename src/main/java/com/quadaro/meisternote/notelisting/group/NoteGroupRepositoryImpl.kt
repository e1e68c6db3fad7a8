/*
 * Keeps a note listing built from a GraphQL query over the Apollo normalized cache and flips
 * whether a note group is expanded. observeNoteListing watches the cache, so writes from
 * refreshNoteListing and toggleNoteGroupExpanded reach its collectors. A toggle for a server group
 * first reads that group through getGroup, sends a mutation with the negated flag, and if the
 * mutation fails, flips the flag in the cache through toggleCache.
 */
package com.quadaro.meisternote.notelisting.group

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.apollographql.apollo.cache.normalized.watch
import com.quadaro.meisternote.notelisting.NoteListingRepository
import com.quadaro.meisternote.notelisting.NoteListingState
import com.quadaro.meisternote.utils.logFailure
import com.quadaro.meisternote.utils.mapResponse
import com.quadaro.meisternote.utils.updateFragmentByCacheKey
import app.discussion.NoteGroupResponse
import app.discussion.NoteGroupQuery
import app.graphql2.GetGroupsQuery
import app.graphql2.NoteGroupsQuery
import app.graphql2.UpdateNoteGroupMutation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import app.note.permission.NoteListingMapper
import app.fetch.DataFetcher

internal class NoteGroupRepositoryImpl(
    private val factory: NoteListingMapper,
    private val networkClient: ApolloClient,
    private val preferenceRepository: DataFetcher,
) : NoteListingRepository {

    override fun observeNoteListing(): Flow<NoteListingState> {
        // CacheAndNetwork makes the watch emit cached data and then the network result, and it
        // keeps emitting as the cache changes; distinctUntilChanged drops repeats of an equal
        // state.
        return networkClient.query(NoteGroupsQuery())
            .fetchPolicy(FetchPolicy.CacheAndNetwork)
            .watch()
            .mapResponse()
            .map(factory::mapNoteListing)
            .distinctUntilChanged()
    }

    override suspend fun toggleNoteGroupExpanded(noteGroupId: Long) {
        withContext(Dispatchers.IO) {
            logFailure {
                // -1 is not a server-side group; its state is handled by the preference repository
                if (noteGroupId == -1L) {
                    preferenceRepository.fetch()
                } else {
                    // A missing group throws here inside logFailure, so no mutation is sent.
                    val noteGroup = checkNotNull(getGroup(noteGroupId)) { "Note group $noteGroupId is not found" }
                    val result = withContext(Dispatchers.IO) {
                        logFailure {
                            networkClient.mutation(
                                UpdateNoteGroupMutation(
                                    id = noteGroup.id,
                                    isExpanded = !noteGroup.isExpanded,
                                    name = noteGroup.name,
                                    sequence = noteGroup.sequence
                                )
                            ).toFlow().mapResponse().first()
                        }
                    }
                    // A failed mutation still flips isExpanded in the cached fragment for this
                    // group id.
                    if (result.isFailure) {
                        toggleCache(noteGroup)
                    }
                }
            }
        }
    }

    override suspend fun refreshNoteListing() {
        // NetworkOnly skips reading the cache; the result is discarded and a failure is only
        // logged, not thrown.
        networkClient.query(NoteGroupsQuery())
            .fetchPolicy(FetchPolicy.NetworkOnly)
            .let { query ->
                withContext(Dispatchers.IO) {
                    logFailure { query.toFlow().mapResponse().first() }
                }
            }
    }

    /**
     * Returns null when the groups query fails or no group has the id, for example ids 3 and 7
     * with groupId 5.
     */
    private suspend fun getGroup(groupId: Long): NoteGroupResponse? {
        val query = networkClient.query(GetGroupsQuery())

        return withContext(Dispatchers.IO) {
            logFailure {
                factory.mapGroups(query.toFlow().mapResponse().first())
            }
        }.getOrNull()?.firstOrNull { it.id == groupId }
    }

    private suspend fun toggleCache(
        noteGroup: NoteGroupResponse
    ) = networkClient.updateFragmentByCacheKey(
        NoteGroupQuery(),
        noteGroup.id
    ) {
        copy(isExpanded = !isExpanded)
    }
}
