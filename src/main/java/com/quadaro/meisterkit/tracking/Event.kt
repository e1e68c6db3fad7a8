/*
 * Describes analytics events as an entity, an optional action and optional string properties, and
 * sends them through AnalyticsTracker. track() sends SignupEvent and LoginEvent to the dedicated
 * signup and login calls with their service name, and sends every other event to trackEvent.
 * Exceptions thrown during tracking are caught and logged, so a failed send does not reach the
 * caller. Nested subclasses fix the entity, the action and the property keys for each event.
 */
package com.quadaro.meisterkit.tracking

import analytics.AnalyticsTracker
import com.quadaro.meisterkit.subscriptions.SubscribeActivityType
import com.quadaro.meisterkit.subscriptions.asMode
import subscription2.ProductPurchase
import logging.Logger.error as logError
import logging.Logger.exception as logException

open class Event(private val entity: String, private val action: String = "", private val properties: Map<String, String>? = null) {
    private var trackingService: TrackingService? = null

    /**
     * The timestamp defaults to the moment of the call and is only passed on in the generic
     * branch, since the signup and login calls do not take it.
     */
    fun track(timestamp: Long = System.currentTimeMillis()) {

        try {
            // The subclass checks run before the fallback, so signup and login events send only
            // their service and not their entity or properties.
            when (this) {
                is SignupEvent -> {
                    AnalyticsTracker.trackSignup(service)
                }
                is LoginEvent -> {
                    AnalyticsTracker.trackLogin(service)
                }
                else -> {
                    AnalyticsTracker.trackEvent(entity, action, properties, timestamp, trackingService)
                }
            }
        } catch (exception: Exception) {
            // The message names the entity and action so the failed event can be found in the
            // logs.
            logError("Event can't be tracked $entity $action")
            logException(exception)
        }
    }

    companion object

    /**
     * This takes the sku as a raw string, while PurchaseIntentEvent takes a ProductPurchase and
     * sends its product id.
     */
    class PurchaseEvent(type: SubscribeActivityType, productIdentifier: String) : Event("iap", "purchase", mapOf("mode" to type.asMode(), "product" to productIdentifier))
    /**
     * Every iap event stores the activity type's asMode() value under the mode key.
     */
    class BounceEvent(type: SubscribeActivityType) : Event("iap", "bounce", mapOf("mode" to type.asMode()))
    class PurchaseIntentEvent(type: SubscribeActivityType, productIdentifier: ProductPurchase) : Event("iap", "purchase_intent", mapOf("mode" to type.asMode(), "product" to productIdentifier.productId))
    class AlternativeIntentEvent(type: SubscribeActivityType) : Event("iap", "alternative_intent", mapOf("mode" to type.asMode()))
    class OpenTermsEvent(type: SubscribeActivityType) : Event("iap", "open_terms", mapOf("mode" to type.asMode()))
    class OpenPrivacyEvent(type: SubscribeActivityType) : Event("iap", "open_privacy", mapOf("mode" to type.asMode()))

    /**
     * service is public because track() reads it to call trackSignup, and the login variant does
     * the same.
     */
    class SignupEvent(val service: String) : Event("signup")
    class LoginEvent(val service: String) : Event("login")
    /**
     * The numeric error type is turned into a string because properties hold only strings, and the
     * service goes under source.
     */
    class SignupErrorEvent(service: String, errorType: Int) : Event("signup", "error", mapOf("source" to service, "error_type" to errorType.toString()))
    class LoginErrorEvent(service: String, errorType: Int) : Event("login", "error", mapOf("source" to service, "error_type" to errorType.toString()))

    class EmailActivateEvent : Event("email", "activate")

    class OpenSettings : Event("settings", "open")

    /**
     * Rating events carry no properties, so the action alone encodes the outcome.
     */
    class RatingNegativeAcceptEvent : Event("rating", "negative_accept")
    class RatingNegativeBounceEvent : Event("rating", "negative_bounce")
    class RatingNeutralAcceptEvent : Event("rating", "neutral_accept")
    class RatingNeutralBounceEvent : Event("rating", "neutral_bounce")
    class RatingPositiveAcceptEvent : Event("rating", "positive_accept")
    class RatingPositiveBounceEvent : Event("rating", "positive_bounce")
    class RatingQuestionNegativeEvent : Event("rating", "question_negative")
    class RatingQuestionNeutralEvent : Event("rating", "question_neutral")
    class RatingQuestionPositiveEvent : Event("rating", "question_positive")
    class RatingQuestionBounceEvent : Event("rating", "question_bounce")
}
