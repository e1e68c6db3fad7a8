/*
 * Fixed signup continue event, carrying entity and action only, with no payload.
 */
package app.tracking

class SignupContinue : AnalyticsEvent("signup", "continue")
