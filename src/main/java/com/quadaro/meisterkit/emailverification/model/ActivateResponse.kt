/*
 * Gson model whose access_token JSON field deserializes into a LoginResponse, null when absent.
 */
package com.quadaro.meisterkit.emailverification.model

import com.google.gson.annotations.SerializedName

import com.quadaro.meisterkit.login.network.model.LoginResponse

class ActivateResponse {
    @field:SerializedName("access_token")
    var loginResponse: LoginResponse? = null
}
