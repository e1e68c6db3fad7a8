/*
 * Gson model of an OAuth token response. isTokenValid treats a null or empty access token as
 * invalid, and LoginFlow and RegisterResponse rely on that check.
 */
package com.quadaro.meisterkit.login.network.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class LoginResponse {
    @SerializedName("access_token")
    public String accessToken;

    @SerializedName("token_type")
    public String tokenType;

    public String scope;


    public boolean isTokenValid() {
        return accessToken != null && !accessToken.isEmpty();
    }
}
