/*
 * Fixed signup email-activate-show event, a sibling of SignupEmailActivate that also has no
 * payload.
 */
package app.tracking

class SignupEmailActivateShow : AnalyticsEvent("signup", "email-activate-show")
