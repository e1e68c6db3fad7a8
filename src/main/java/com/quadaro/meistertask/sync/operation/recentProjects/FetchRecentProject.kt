/*
 * Queries the server for the session owner's recent project ids and returns them as Long values,
 * falling back to an empty list when the data is absent or the request throws an ApolloException.
 */
package com.quadaro.meistertask.sync.operation.recentProjects

import app.tasks.RecentProjectsQuery
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.exception.ApolloException
import com.quadaro.meistertask.sync.util.extensions.executeOperation
import javax.inject.Inject
import logging.Logger
import errors.toLogMessage

class FetchRecentProject @Inject constructor(
    private val apolloClient: ApolloClient,
) {

    suspend operator fun invoke(): List<Long> {
        try {
            val response = apolloClient.query(RecentProjectsQuery()).executeOperation()
            // A null at data, session_owner or recentProjectIds gives an empty list, so callers
            // cannot tell a missing owner from having no recent projects.
            return response.data
                ?.session_owner
                ?.recentProjectIds
                ?.map { it.toLong() }
                ?: emptyList()
        } catch (e: ApolloException) {
            Logger.instance.log(e.toLogMessage())
            return emptyList()
        }
    }
}
