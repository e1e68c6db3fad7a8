/*
 * Names the three subscription screen types with their wire strings and the mode strings that
 * purchase events use.
 */
package com.quadaro.meisterkit.subscriptions

public enum class SubscribeActivityType(public val value: String) {
    SUBSCRIBE("SUBSCRIBE"),
    TRIAL("TRIAL"),
    RENEW("RENEW");

    public companion object {
        /**
         * Matching is exact and case-sensitive; any other string, such as "trial", falls back to
         * SUBSCRIBE.
         */
        public fun fromValue(value: String): SubscribeActivityType {
            return when (value) {
                SubscribeActivityType.SUBSCRIBE.value -> SubscribeActivityType.SUBSCRIBE
                SubscribeActivityType.TRIAL.value -> SubscribeActivityType.TRIAL
                SubscribeActivityType.RENEW.value -> SubscribeActivityType.RENEW
                else -> SubscribeActivityType.SUBSCRIBE
            }
        }
    }
}

/**
 * The mode name that purchase events carry for this screen type.
 */
fun SubscribeActivityType.asMode(): String = when (this) {
    SubscribeActivityType.SUBSCRIBE -> "subscribe"
    SubscribeActivityType.TRIAL -> "trial"
    // RENEW is the one mode whose name differs from its constant.
    SubscribeActivityType.RENEW -> "resubscribe"
}
