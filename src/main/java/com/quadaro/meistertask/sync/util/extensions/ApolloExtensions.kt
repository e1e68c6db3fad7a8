/*
 * Runs an Apollo call and checks any response that came back without data: an HTTP failure is
 * rethrown, any other exception is logged and sent to ErrorReporter, and GraphQL errors that have
 * no exception are only logged.
 */
package com.quadaro.meistertask.sync.util.extensions

import timber.log.Timber
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.exception.ApolloHttpException
import com.quadaro.meisterkit.utils.ErrorReporter

public suspend fun <D : Operation.Data> ApolloCall<D>.executeOperation(): ApolloResponse<D> {
    val response = execute()
    if (response.data == null) {
        response.exception?.let { exception ->
            when (exception) {
                is ApolloHttpException -> {
                    // Only HTTP failures reach the caller as exceptions; every other failure still
                    // returns the response.
                    throw exception
                }
                else -> {
                    val errorMsg = "Something went wrong with: ${operation.name()}| $exception"
                    Timber.e(errorMsg)
                    ErrorReporter.report(exception)
                }
            }
        } ?: run {
            Timber.e("Something went wrong with: ${operation.name()}| ${response.errors}")
        }
    }
    return response
}
