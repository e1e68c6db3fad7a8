package com.quadaro.meisterkit.login.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Logout information for the user.
 *
 * @property token The token to log out.
 * @property clientId The registered client ID.
 * @property clientSecret The registered client secret.
 */
@Keep
public class LogoutRequest(
    @SerializedName("token")
    public val token: String,
    @SerializedName("client_id")
    public val clientId: String,
    @SerializedName("client_secret")
    public val clientSecret: String,
)
