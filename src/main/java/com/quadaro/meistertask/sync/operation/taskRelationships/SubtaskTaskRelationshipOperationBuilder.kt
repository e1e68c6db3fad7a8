/*
 * Creates SubtaskTaskRelationshipOperation instances by hand. It holds a Provider of ApolloClient
 * and resolves it on every create(taskId), then passes the client and the id to the companion
 * helper that calls the constructor.
 */
package com.quadaro.meistertask.sync.operation.taskRelationships

import com.apollographql.apollo.ApolloClient
import javax.inject.Provider

class SubtaskTaskRelationshipOperationBuilder(private val apollo: Provider<ApolloClient>) {
    companion object {
        @JvmStatic
        fun create(
            apollo: Provider<ApolloClient>,
        ): SubtaskTaskRelationshipOperationBuilder = SubtaskTaskRelationshipOperationBuilder(apollo)

        fun create(
            apollo: ApolloClient,
            taskId: Long,
        ): SubtaskTaskRelationshipOperation = SubtaskTaskRelationshipOperation(apollo, taskId)
    }

    /**
     * The client is taken from the provider at each call, not once in the constructor.
     */
    fun create(taskId: Long): SubtaskTaskRelationshipOperation = Companion.create(
        apollo = apollo.get(),
        taskId = taskId,
    )
}
