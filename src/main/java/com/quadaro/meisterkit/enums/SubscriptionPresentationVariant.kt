/*
 * Turns a stored string into a presentation variant; a null or unknown string falls back to
 * CONTROL instead of throwing.
 */
package com.quadaro.meisterkit.enums

/**
 * Enum representing the subscription presentation variants available
 */
enum class SubscriptionPresentationVariant(val value: String) {
    CONTROL("control"),
    FEATURE_LIST("feature_list"),
    ILLUSTRATION("illustration");
    
    companion object {
        fun fromValue(value: String?): SubscriptionPresentationVariant {
            return entries.find { it.value == value } ?: CONTROL
        }
    }
}
