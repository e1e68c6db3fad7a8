package com.quadaro.meisterkit.tracking.model

/**
 * Enumeration of subscription plans.
 */
enum class PlanType(val type: String) {

    /**
     * Basic plan
     */
    BASIC("basic"),

    /**
     * Pro plan
     */
    PRO("pro"),

    /**
     * Business plan
     */
    BUSINESS("business")
}
