/*
 * Sends an OAuth revoke request through a Retrofit interface, built here from a base URL when one
 * isn't supplied. The client id and secret form a Basic authorization header, and any non-2xx
 * reply becomes an OAuthApiException.
 */
package com.quadaro.accountskit.auth.api

import com.quadaro.accountskit.auth.exception.OAuthApiException
import java.util.Base64
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

internal class OAuthApiServiceImpl internal constructor(
    private val oAuthApi: OAuthApi
) : OAuthApiService {

    /**
     * Each instance built this way creates its own OkHttpClient, and Retrofit rejects a base URL
     * whose path doesn't end in a slash.
     */
    constructor(oAuthApiBaseUrl: String) : this(
        oAuthApi = Retrofit.Builder()
            .client(OkHttpClient())
            .addConverterFactory(
                Json.asConverterFactory("application/json; charset=UTF8".toMediaType())
            )
            .baseUrl(oAuthApiBaseUrl)
            .build()
            .create(OAuthApi::class.java)
    )

    override suspend fun revoke(clientId: String, clientSecret: String) {
        // For example, id "abc" and secret "xyz" are encoded from "abc:xyz".
        val encodedClientCredentials = Base64.getEncoder().encodeToString(
            "$clientId:$clientSecret".toByteArray(Charsets.UTF_8)
        )

        val response = oAuthApi.revoke("Basic $encodedClientCredentials")
        if (!response.isSuccessful) {
            throw OAuthApiException(response.code(), response.message())
        }
    }
}
