/*
 * Describes a request body that pairs a Google token with OAuth client fields and a nested user
 * record, serialized by Gson. The @SerializedName annotations map properties to snake_case keys,
 * and the nested user stores its two consent flags as strings.
 */
package com.quadaro.meisterkit.login.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class GoogleUser(
    @Expose val service: String,
    @Expose val token: String,
    @Expose @SerializedName("client_id") val clientId: String,
    @Expose @SerializedName("client_secret") val clientSecret: String,
    @Expose @SerializedName("redirect_uri") val redirectUri: String,
    @Expose val scope: String,
    @Expose @SerializedName("grant_type") val grantType: String,
    @Expose val user: User
) {

    @Keep
    class User(
        name: String?,
        email: String?,
        termsOfService: Boolean,
        receiveEmails: Boolean
    ) {

        @Expose
        var name: String? = null

        @Expose
        var email: String? = null

        @Expose
        @SerializedName("terms_of_service")
        var termsOfService: String

        @Expose
        @SerializedName("receive_emails")
        var receiveEmails: String

        init {
            this.name = name
            this.email = email
            // The flags are stored as the strings "1" or "0", so true becomes "1" and false
            // becomes "0". The init block must assign both properties because neither has an
            // initializer.
            this.termsOfService = if (termsOfService) "1" else "0"
            this.receiveEmails = if (receiveEmails) "1" else "0"
        }

    }

}
