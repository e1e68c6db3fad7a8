/*
 * Builds ProjectSectionsSyncOperation instances for a given project, pulling an ApolloClient from
 * the injected Provider at each createOperation call rather than at construction.
 */
package com.quadaro.meistertask.sync.operation.section

import com.apollographql.apollo.ApolloClient
import javax.inject.Provider

class ProjectSectionsSyncOperationFactory(
    private val apolloClient: Provider<ApolloClient>
) {

    fun createOperation(projectId: Long): ProjectSectionsSyncOperation {
        return newInstance(projectId, apolloClient.get())
    }

    companion object {
        @JvmStatic
        fun create(apolloClient: Provider<ApolloClient>) =
            ProjectSectionsSyncOperationFactory(apolloClient)

        /**
         * Takes an already resolved client, so callers bypass the Provider.
         */
        fun newInstance(projectId: Long, apolloClient: ApolloClient): ProjectSectionsSyncOperation =
            ProjectSectionsSyncOperation(projectId, apolloClient)
    }
}
