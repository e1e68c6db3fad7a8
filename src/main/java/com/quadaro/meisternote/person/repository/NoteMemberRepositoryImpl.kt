/*
 * Exposes note members and the current user as Apollo watch flows, which re-emit when the
 * normalized cache changes. observePersons combines the persons query with the members query for
 * the note's root token and merges both results through the mapper. observeCurrentPerson maps the
 * user query and drops results that the mapper turns into null. Both use cache-and-network fetches
 * and suppress consecutive equal emissions.
 */
package com.quadaro.meisternote.person.repository

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.apollographql.apollo.cache.normalized.watch
import com.quadaro.meisternote.notelisting.NoteRepository
import com.quadaro.meisternote.utils.mapResponse
import app.graphql2.GetNoteMembersQuery
import app.graphql2.GetPersonsQuery
import app.graphql2.GetUserQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull
import person.Person2
import person.PersonRepository

internal class NoteMemberRepositoryImpl(
    networkClient: ApolloClient,
    private val factory: NoteMemberMapper,
    private val noteListingRepository: NoteRepository
) : PersonRepository {
    private val apolloClient: ApolloClient = networkClient

    /**
     * combine waits until each side has emitted once, then recomputes the mapped list whenever
     * either query emits.
     */
    override fun observePersons(noteToken: String): Flow<List<Person2>> {
        return apolloClient.query(GetPersonsQuery())
                .fetchPolicy(FetchPolicy.CacheAndNetwork)
                .watch()
                .mapResponse().combine(
            // Members are looked up for the root note of the given note
            flow { emit(noteListingRepository.getRootNoteToken(noteToken)) }.flatMapLatest {
                // flatMapLatest would cancel the previous watch on a new root token; here the
                // token flow emits only once.
                apolloClient.query(GetNoteMembersQuery(it))
                        .fetchPolicy(FetchPolicy.CacheAndNetwork)
                        .watch()
                        .mapResponse()
            },
            factory::mapNoteMembers
        ).distinctUntilChanged()
    }

    override fun observeCurrentPerson(): Flow<Person2> {
        return apolloClient.query(GetUserQuery())
                .fetchPolicy(FetchPolicy.CacheAndNetwork)
                .watch()
                .mapResponse().mapNotNull { factory.mapMemberData(it) }.distinctUntilChanged()
    }
}
