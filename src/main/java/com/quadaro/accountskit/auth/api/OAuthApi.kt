package com.quadaro.accountskit.auth.api

import retrofit2.Response
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Retrofit declaration of the accounts server's OAuth endpoints.
 */
internal interface OAuthApi {
    @POST("/oauth2/revoke")
    suspend fun revoke(@Header("Authorization") authorization: String): Response<Unit>
}
