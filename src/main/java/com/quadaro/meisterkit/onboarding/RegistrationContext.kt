/*
 * Names how a user registered, each with a lowercase string value.
 */
package com.quadaro.meisterkit.onboarding

enum class RegistrationContext(val value: String) {
    EMAIL("email"),
    FACEBOOK("facebook"),
    GOOGLE("google")
}
