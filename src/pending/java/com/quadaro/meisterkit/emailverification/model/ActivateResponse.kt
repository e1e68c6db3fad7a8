package com.quadaro.meisterkit.emailverification.model

import c8.c_2

import com.quadaro.meisterkit.login.network.model.LoginResponse

class ActivateResponse {
    /**
     * Bound to the "access_token" key; stays null when nothing sets it.
     */
    @field:c_2("access_token")
    var loginResponse: LoginResponse? = null
}
