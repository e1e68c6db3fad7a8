package com.quadaro.shared.communication.endpoint

import model.ApiResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit2 endpoint for iterable related API endpoints.
 */
interface IterableEndPoint {
    /**
     * The body is sent as given, so callers must supply the full GraphQL JSON.
     */
    @POST("api/federation")
    suspend fun fetchIterableToken(
        @Body request: RequestBody
    ): ApiResponse
}
