/*
 * Builds InviteToProjectSyncOperation instances from injected providers of Context and
 * ApolloClient. createOperation calls get on both providers each time it runs, then hands the
 * results to newOperation with the invitations. Each operation therefore receives whatever
 * instances the providers return at that moment. The static create only stores the providers and
 * resolves nothing.
 */
package com.quadaro.meistertask.sync.operation.mutation.project.invite

import android.content.Context
import com.apollographql.apollo.ApolloClient
import com.quadaro.shared.model.ProjectInvite
import javax.inject.Provider

class InviteToProjectSyncOperationFactory(
    private val context: Provider<Context>,
    private val apolloClient: Provider<ApolloClient>
) {
    fun createOperation(invitations: List<ProjectInvite>): InviteToProjectSyncOperation = newOperation(
        invitations,
        context.get(),
        apolloClient.get()
    )

    companion object {
        @JvmStatic
        fun create(
            context: Provider<Context>,
            apolloClient: Provider<ApolloClient>
        ) = InviteToProjectSyncOperationFactory(
            context,
            apolloClient
        )

        fun newOperation(
            invitations: List<ProjectInvite>,
            context: Context,
            apolloClient: ApolloClient
        ) = InviteToProjectSyncOperation(
            invitations,
            context,
            apolloClient
        )
    }
}
