/*
 * Fixed signup intro event with no payload, tracked through TrackerDelegate.track.
 */
package app.tracking

class SignupIntro : AnalyticsEvent("signup", "intro")
