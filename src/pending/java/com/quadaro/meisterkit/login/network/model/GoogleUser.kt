package com.quadaro.meisterkit.login.network.model

import androidx.annotation.Keep
import z5.a_2
import z5.c_2

@Keep
class GoogleUser(
    @a_2 val service: String,
    @a_2 val token: String,
    @a_2 @c_2("client_id") val clientId: String,
    @a_2 @c_2("client_secret") val clientSecret: String,
    @a_2 @c_2("redirect_uri") val redirectUri: String,
    @a_2 val scope: String,
    @a_2 @c_2("grant_type") val grantType: String,
    @a_2 val user: User
) {

    @Keep
    class User(
        name: String?,
        email: String?,
        termsOfService: Boolean,
        receiveEmails: Boolean
    ) {

        @a_2
        var name: String? = null

        @a_2
        var email: String? = null

        @a_2
        @c_2("terms_of_service")
        var termsOfService: String

        @a_2
        @c_2("receive_emails")
        var receiveEmails: String

        /**
         * Booleans are stored as the strings "1" or "0", which is why both fields are String, e.g.
         * true becomes "1".
         */
        init {
            this.name = name
            this.email = email
            this.termsOfService = if (termsOfService) "1" else "0"
            this.receiveEmails = if (receiveEmails) "1" else "0"
        }

    }

}
