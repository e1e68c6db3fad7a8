/*
 * Fixed signup privacy-policy-and-tc event, carrying entity and action only.
 */
package app.tracking

class SignupPrivacyPolicyAndTc : AnalyticsEvent("signup", "privacy-policy-and-tc")
