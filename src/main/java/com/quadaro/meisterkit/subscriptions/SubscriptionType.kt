package com.quadaro.meisterkit.subscriptions

/**
 * Defines all available types of subscription which might be used in UI
 */
enum class SubscriptionType(val value: String) {
    SUBSCRIBE("SUBSCRIBE"),
    TRIAL("TRIAL"),
    RENEW("RENEW");

    companion object {
        /**
         * Never fails: any unrecognized string maps to SUBSCRIBE, the same as a missing value.
         */
        fun fromValue(string: String): SubscriptionType {
            return when (string) {
                TRIAL.value -> TRIAL
                RENEW.value -> RENEW
                SUBSCRIBE.value -> SUBSCRIBE
                else -> SUBSCRIBE
            }
        }
    }
}
