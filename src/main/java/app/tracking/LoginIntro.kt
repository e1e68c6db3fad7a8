/*
 * Fixed login intro event with no payload, tracked through the generic TrackerDelegate.track path.
 */
package app.tracking

class LoginIntro : AnalyticsEvent("login", "intro")
