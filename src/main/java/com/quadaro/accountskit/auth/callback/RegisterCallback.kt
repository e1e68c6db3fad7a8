package com.quadaro.accountskit.auth.callback

import net.openid.appauth.AuthorizationResponse

/**
 * Receives the authorization response of a finished login intent, or null when there is none.
 */
typealias RegisterCallback = suspend (AuthorizationResponse?) -> Unit
