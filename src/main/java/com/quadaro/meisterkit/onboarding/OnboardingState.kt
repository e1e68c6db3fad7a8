/*
 * A mutable set of onboarding answers, changed in place through the repository. A new instance
 * needs privacy handling but no data completion.
 */
package com.quadaro.meisterkit.onboarding

class OnboardingState {
    var registrationContext: RegistrationContext = RegistrationContext.EMAIL
    var email: String? = null
    var fullName: String? = null
    var emailOptIn: Boolean = false
    var socialOptIn: Boolean = false
    var privacyRequired: Boolean = true
    var privacyAccepted: Boolean = false
    var marketingConsent: Boolean = false

    val needsDataCompletion: Boolean
        get() = emailOptIn || socialOptIn
}
