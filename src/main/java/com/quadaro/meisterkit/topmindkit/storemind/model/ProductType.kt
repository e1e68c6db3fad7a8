/*
 * Maps each product kind to its store type string.
 */
package com.quadaro.meisterkit.topmindkit.storemind.model

/**
 * Type of an in-app product.
 */
enum class ProductType(val type: String) {
    ONE_TIME_PURCHASE("inapp"),
    SUBSCRIPTION("subs");

    companion object {
        /**
         * Reverses the type field by exact, case-sensitive match; any other string, such as "sub",
         * gives null.
         */
        fun fromType(string: String): ProductType? {
            return when (string) {
                "inapp" -> ONE_TIME_PURCHASE
                "subs" -> SUBSCRIPTION
                else -> null
            }
        }
    }
}
