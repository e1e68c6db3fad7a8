/*
 * Registration response whose "access_token" key holds a nested token object. isTokenValid is
 * false when that object is missing or its token is empty.
 */
package com.quadaro.meisterkit.login.network.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class RegisterResponse {
    @SerializedName("access_token")
    public LoginResponse loginResponse;


    public Person user;

    public boolean isTokenValid() {
        return loginResponse != null && loginResponse.isTokenValid();
    }
}
