/*
 * Login event whose public service is read by AnalyticsEvent.track and handed to
 * TrackerDelegate.trackLogin.
 */
package app.tracking

class LoginWithSource(val service: String) : AnalyticsEvent("login", payload = mapOf(Pair("source", service)))
