/*
 * Turns any exception raised during sync into a SyncError. Only an ApolloHttpException with a
 * status of 401, 403, 429 or 502 gets its own singleton case. Every other status, and any other
 * exception type, is wrapped as UnknownSyncError, which keeps the original exception.
 */
package com.quadaro.meistertask.sync.engine

import com.apollographql.apollo.exception.ApolloHttpException
import errors.ErrorMapper
import javax.inject.Inject

class SyncErrorMapper @Inject constructor() : ErrorMapper<SyncErrorMapper.SyncError> {
    sealed interface SyncError {
        object ForbiddenError : SyncError
        object UnauthorizedError : SyncError
        object BadGatewayError : SyncError
        object TooManyRequestsError : SyncError
        class UnknownSyncError(val exception: Exception) : SyncError
    }

    override fun toSyncError(exception: Exception): SyncError = when (exception) {
        is ApolloHttpException -> {
            // For example, a 500 response matches none of the branches and falls to else.
            when (exception.statusCode) {
                403 -> SyncError.ForbiddenError
                401 -> SyncError.UnauthorizedError
                502 -> SyncError.BadGatewayError
                429 -> SyncError.TooManyRequestsError
                else -> SyncError.UnknownSyncError(exception)
            }
        }
        else -> SyncError.UnknownSyncError(exception)
    }
}
