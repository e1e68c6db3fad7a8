/*
 * Lists the two onboarding steps, each with its own name as value.
 */
package com.quadaro.meisterkit.onboarding

enum class OnboardingScreen(val value: String) {
    DATA_COMPLETION("DATA_COMPLETION"),
    PRIVACY_AGREEMENT("PRIVACY_AGREEMENT");
}
