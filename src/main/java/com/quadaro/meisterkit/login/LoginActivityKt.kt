/*
 * Forwards a code and user ID, with the activity's credentials and itself, to
 * ActivationLinkParser.parse.
 */
package com.quadaro.meisterkit.login

import activation.ActivationLinkParser

fun LoginActivity.authenticate(code: String, userId: String) {
    ActivationLinkParser.parse(credentials, code, userId, this)
}
