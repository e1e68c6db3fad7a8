/*
 * Signup event whose service goes to TrackerDelegate.trackSignUp, so its payload map is not sent.
 */
package app.tracking

class SignupWithSource(val service: String) : AnalyticsEvent("signup", payload = mapOf(Pair("source", service)))
