/*
 * Wraps a server-side task search as a retryable sync operation keyed by its filter. execute
 * delegates to searchTasks, which turns the SearchFilter into a task query, sends SearchTasksQuery
 * and maps the returned tasks to tile models. Equality and hashing depend only on the filter, so
 * two operations with equal filters count as the same operation, matching the SearchBuilder key.
 */
package com.quadaro.meistertask.sync.operation.search

import app.search.SearchFilter
import app.tasks.SearchTasksQuery
import app.tasks.query.toTaskQuery
import com.apollographql.apollo.ApolloClient
import com.quadaro.meistertask.sync.engine.OperationBuilder
import com.quadaro.meistertask.sync.operation.SyncOperation
import com.quadaro.meistertask.sync.operation.SyncOperationResult
import com.quadaro.meistertask.sync.util.extensions.executeOperation
import com.quadaro.shared.model.BaseMeisterModel
import mapper.toMyTaskTileModel
import logging.Logger

/**
 * Requests the server to search for tasks matching a [SearchFilter].
 *
 * @property apolloClient GraphQL client used for the request
 * @property searchFilter Filter the search is based on
 */
class SearchSyncOperation(
    private val apolloClient: ApolloClient,
    private val searchFilter: SearchFilter
) : SyncOperation {

    private suspend fun searchTasks(): SyncOperationResult {
        val response =
            apolloClient.query(SearchTasksQuery(filter = searchFilter.toTaskQuery())).executeOperation()

        // Errors take precedence over any returned data, giving Failed with the error list as
        // text.
        if (response.hasErrors()) {
            Logger.instance.logError("Error occurred while searching for tasks: ${response.errors}")
            return SyncOperationResult.Failed(response.errors.toString())
        }

        val tasks = response.data?.search_tasks?.tasks
        // Finding no matches is not a failure: a null or empty list gives Success without data.
        return if (!tasks.isNullOrEmpty()) {
            SyncOperationResult.SuccessWithData(data = tasks.map {
                it.toMyTaskTileModel(BaseMeisterModel.gsonConverter, false)
            })
        } else {
            Logger.instance.log("No tasks has been found based on $searchFilter")
            SyncOperationResult.Success()
        }
    }


    override suspend fun execute(): SyncOperationResult = searchTasks()

    override val key: OperationBuilder<*> get() = OperationBuilder.SearchBuilder(searchFilter)

    override val isRetryable: Boolean get() = true

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other?.javaClass != this.javaClass) {
            false
        } else {
            val _other = other as SearchSyncOperation
            if (this.searchFilter != _other.searchFilter) {
                false
            } else {
                true
            }
        }
    }

    /**
     * Hashing only searchFilter keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int = searchFilter.hashCode()

    override fun toString(): String = "[${SearchSyncOperation::class.simpleName}: $searchFilter]"

    interface Factory {
        fun create(searchFilter: SearchFilter): SearchSyncOperation
    }
}
