/*
 * Gson-mapped registration reply pairing the "access_token" object with the user.
 */
package com.quadaro.shared.network.model;

import com.google.gson.annotations.SerializedName;

public class RegisterModel {
    @SerializedName("access_token")
    public LoginResponse loginResponse;
    public LoginPerson user;
}
