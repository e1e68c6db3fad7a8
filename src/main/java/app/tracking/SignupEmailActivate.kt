/*
 * Fixed signup email-activate event with no payload, tracked through the generic path.
 */
package app.tracking

class SignupEmailActivate : AnalyticsEvent("signup", "email-activate")
