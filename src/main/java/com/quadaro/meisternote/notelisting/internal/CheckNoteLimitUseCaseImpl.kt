/*
 * Checks the note limit: fetches the session owner over GraphQL on the IO dispatcher, hands the
 * owner data to the permission resolver, and throws when the basic limit is reached, so callers
 * learn the result only through an exception.
 */
package com.quadaro.meisternote.notelisting.internal

import com.apollographql.apollo.ApolloClient
import com.quadaro.meisternote.person.repository.NoteLimitIsReachedException
import com.quadaro.meisternote.utils.logFailure
import com.quadaro.meisternote.utils.mapResponse
import app.graphql2.GetSessionOwnerQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import app.note.permission.NotePermissionResolver

class CheckNoteLimitUseCaseImpl(
    private val networkClient: ApolloClient,
    private val notePermissionFactory: NotePermissionResolver
) : CheckNoteLimitUseCase {

    override suspend fun invoke() {
        val call = networkClient.query(GetSessionOwnerQuery())
        withContext(Dispatchers.IO) {
            // The limit exception thrown below is caught here as well, so it passes through
            // logFailure before getOrThrow rethrows it.
            runCatching {
                // Only the first response is awaited.
                val data = call
                    .toFlow()
                    .mapResponse()
                    .first()
                // A missing me or meResponse gives null, which still goes to the resolver.
                val meData = data.me?.meResponse
                if (notePermissionFactory.isBasicLimitReached(meData)) {
                    throw NoteLimitIsReachedException()
                }
            }.logFailure()
        }.getOrThrow()
    }
}
