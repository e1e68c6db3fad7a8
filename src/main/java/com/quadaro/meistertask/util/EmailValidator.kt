package com.quadaro.meistertask.util

import android.util.Patterns

/**
 * Checks typed e-mail addresses, e.g. an automation's custom recipient.
 */
object EmailValidator {
    /** Null, empty or text that is not one whole e-mail address is not valid. */
    @JvmStatic
    fun isValidEmail(email: String?): Boolean =
        !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
