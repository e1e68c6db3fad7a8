/*
 * Fixed signup promotions event; no payload is attached to it.
 */
package app.tracking

class SignupPromotions : AnalyticsEvent("signup", "promotions")
