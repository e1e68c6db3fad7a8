/*
 * Loads every owner relationship of one task from the GraphQL API, one page at a time, and imports
 * them together as TaskRelationship models. The task id is fixed when assisted injection creates
 * the object, and execute drives the work. Each loop iteration sends the query with the current
 * cursor, stops with Failed on any error, adds the mapped nodes to one list and follows endCursor
 * until hasNextPage is false. Nothing is imported until the last page has arrived.
 */
package com.quadaro.meistertask.sync.operation.taskRelationships

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Optional
import com.quadaro.meistertask.sync.engine.OperationBuilder
import com.quadaro.meistertask.sync.operation.SyncOperation
import com.quadaro.meistertask.sync.operation.SyncOperationResult
import com.quadaro.meistertask.sync.util.extensions.executeOperation
import com.quadaro.shared.model.TaskRelationship
import com.quadaro.shared.util.extensions.FastImportManagerKt.importModels
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.sync.mapper.toTaskRelationship
import app.tasks.GetSubtaskTaskRelationshipsQuery

class SubtaskTaskRelationshipOperation @AssistedInject constructor(
    private val apollo: ApolloClient,
    @Assisted
    private val taskId: Long,
) : SyncOperation {

    @AssistedFactory
    interface Factory {
        fun create(taskId: Long): SubtaskTaskRelationshipOperation
    }

    private suspend fun executeQuery(taskId: Long, cursor: String?): ApolloResponse<GetSubtaskTaskRelationshipsQuery.Data> {
        // A null cursor becomes an absent argument, so the first request starts at the first page.
        val query = GetSubtaskTaskRelationshipsQuery(taskId = taskId.toInt(), ownerRelationshipsCursor = Optional.presentIfNotNull(cursor))
        return apollo.query(query).executeOperation()
    }

    override suspend fun execute(): SyncOperationResult {
        var cursor: String? = null
        val allRelationships = mutableListOf<TaskRelationship>()

        while (true) {
            val response = executeQuery(taskId, cursor)
            if (response.hasErrors()) {
                // An error on any page fails the whole operation, and the pages already fetched
                // are not imported.
                return SyncOperationResult.Failed(error = response.errors.toString())
            }

            // If the task or its paginated field is missing, the sync ends as a success without an
            // import.
            val ownerRelationshipsPaginated = response.data?.find_task?.owner_relationships_paginated ?: return SyncOperationResult.Success()
            // Null node lists and null entries are skipped.
            ownerRelationshipsPaginated.nodes?.mapNotNull { it?.toTaskRelationship() }?.let { allRelationships.addAll(it) }

            if (!ownerRelationshipsPaginated.pageInfo.hasNextPage) {
                break
            }

            cursor = ownerRelationshipsPaginated.pageInfo.endCursor
        }

        // One import after the loop means a partial fetch never reaches the store.
        importModels(allRelationships, true, false)

        return SyncOperationResult.Success()
    }

    /**
     * The key is built only from the task id, so operations for the same task share a key.
     */
    override val key: OperationBuilder<*> get() = OperationBuilder.TaskRelationshipBuilder(taskId)

    override fun toString(): String {
        return "[SubtaskSyncOperation: taskId: $taskId]"
    }
}
