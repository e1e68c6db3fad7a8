package com.quadaro.accountskit.auth.api

/**
 * The accounts server's OAuth calls that the authentication provider makes itself.
 */
internal interface OAuthApiService {
    /** Revokes the client's grant; throws OAuthApiException on an unsuccessful answer. */
    suspend fun revoke(clientId: String, clientSecret: String)
}
