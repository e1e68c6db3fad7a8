/*
 * Gson-mapped token reply; isTokenValid is false for a null or empty accessToken and true
 * otherwise, ignoring tokenType and scope.
 */
package com.quadaro.shared.network.model;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("token_type")
    public String tokenType;
    public String scope;

    public boolean isTokenValid() {
        return !(this.accessToken == null || this.accessToken.isEmpty());
    }
}
