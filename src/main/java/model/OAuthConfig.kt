package model

import com.quadaro.accountskit.auth.AuthScope
import com.quadaro.accountskit.auth.model.Product

/**
 * Where and as which client the authentication provider signs in.
 */
public data class OAuthConfig(
    val clientId: String,
    val clientSecret: String,
    val redirectUri: String,
    val authorizationEndpoint: String,
    val tokenEndpoint: String,
    val apiBaseUrl: String,
    val scopes: List<AuthScope>,
    val product: Product,
)
