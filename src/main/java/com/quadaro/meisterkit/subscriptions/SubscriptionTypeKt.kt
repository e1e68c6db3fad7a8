/*
 * Maps each subscription type to event name strings; SUBSCRIBE and TRIAL share the subscription
 * name "normal".
 */
package com.quadaro.meisterkit.subscriptions

val SubscriptionType.modeEventName: String
    get() = when (this) {
        SubscriptionType.SUBSCRIBE -> "subscribe"
        SubscriptionType.TRIAL -> "trial"
        SubscriptionType.RENEW -> "resubscribe"
    }

val SubscriptionType.subscriptionEventName: String
    get() = when (this) {
        SubscriptionType.SUBSCRIBE, SubscriptionType.TRIAL -> "normal"
        SubscriptionType.RENEW -> "renew"
    }

/**
 * Works on a nullable type; null gives false.
 */
val SubscriptionType?.isTrial: Boolean
    get() = (this == SubscriptionType.TRIAL)
