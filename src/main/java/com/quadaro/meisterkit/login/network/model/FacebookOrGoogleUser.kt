package com.quadaro.meisterkit.login.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The Facebook or Google user information.
 *
 * @property service The social login service.
 * @property token The user's social media token.
 * @property clientId The registered client ID.
 * @property clientSecret The registered client secret.
 * @property redirectUri The registered redirect URI.
 * @property scope The scope.
 * @property grantType The grant type.
 * @property user The user's details.
 */
@Keep
public class FacebookOrGoogleUser(
    @Expose val service: String,
    @Expose val token: String,

    @Expose @SerializedName("client_id") val clientId: String,
    @Expose @SerializedName("client_secret") val clientSecret: String,
    @Expose @SerializedName("redirect_uri") val redirectUri: String,
    @Expose val scope: String,
    @Expose @SerializedName("grant_type") val grantType: String,

    @Expose val user: User,
) {
    /* Terms of service and email consent are sent as "1" or "0" */
    @Keep
    public class User(
        name: String?,
        email: String?,
        termsOfService: Boolean,
        receiveEmails: Boolean,
    ) {
        @Expose public var name: String? = name
        @Expose public var email: String? = email

        /**
         * The booleans go out as strings, for example true becomes "1" and false becomes "0".
         * Because these are vars, callers can overwrite them with any string later.
         */
        @Expose @SerializedName("terms_of_service") public var termsOfService: String = if (termsOfService) "1" else "0"
        @Expose @SerializedName("receive_emails") public var receiveEmails: String = if (receiveEmails) "1" else "0"
    }
}
