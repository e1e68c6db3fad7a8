/*
 * Fetches an iterable token for the logged-in user by posting a fixed GraphQL query through the
 * injected endpoint. It returns null instead of throwing when the user is logged out, when the
 * call fails or when reading its result fails.
 */
package com.quadaro.shared.communication.usecase

import com.quadaro.shared.communication.endpoint.IterableEndPoint
import com.squareup.anvil.annotations.ContributesBinding
import app.registry.AppScope
import iterable.IterableTokenProvider
import javax.inject.Inject
import logging.Logger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import com.quadaro.meisterkit.utils.ErrorReporter
import account.UserManager

/**
 * Uses the [IterableEndPoint] to fetch an iterable token from the backend.
 */
@ContributesBinding(AppScope::class, boundType = IterableTokenProvider::class)
class GetIterableToken @Inject constructor(
    private val iterableApi: IterableEndPoint,

    private val userManager: UserManager,
) : IterableTokenProvider {

    /**
     * Built once per instance and sent unchanged on every call, so the query carries no
     * user-specific variables.
     */
    private val queryBody: String =
        """
        {
           "operationName": "IterableTokenQuery",
           "query": "query IterableTokenQuery { iterableToken(apiKey: \"mobile_api_key\") }"
        }
        """.trimIndent()

    /**
     *  Makes a GraphQL query to retrieve the iterable token from the backend.
     */
    override suspend fun getAuthTokenForCurrentUser(): String? {
        // Checked first so a logged-out user triggers no network request.
        if (!userManager.isLoggedIn()) {
            return null
        }

        val response = try {
            val requestBody = queryBody.toRequestBody("application/json".toMediaType())
            iterableApi.fetchIterableToken(requestBody)
        } catch (e: Exception) {
            Logger.error("Exception when fetching iterable token: $e")
            ErrorReporter.report(e)
            null
        }
        // A failed request leaves response null, which the safe calls turn into a null token; this
        // catch covers exceptions thrown while reading the response fields.
        return try {
            response?.data?.iterableToken
        } catch (e: Exception) {
            Logger.error("Exception when fetching iterable token: $e")
            ErrorReporter.report(e)
            null
        }
    }
}
