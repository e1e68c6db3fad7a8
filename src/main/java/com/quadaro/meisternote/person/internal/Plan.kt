/*
 * Holds a plan and product as plain strings; nested enums supply their lowercase names, and the
 * companion provides a fixed fallback plan.
 */
package com.quadaro.meisternote.person.internal

data class Plan(val planName: String, val productName: String) {

    enum class Product(val productName: String) {
        MeisterTask("meistertask"),
        MindMeister("mindmeister"),
        MeisterNote("meisternote"),
    }

    enum class PlanType(val planName: String) {
        Basic("basic"),
        Pro("pro"),
        Business("business"),
        Enterprise("enterprise"),
        Academic("academic"),
    }

    companion object {
        private val DEFAULT: Plan = Plan(PlanType.Basic.planName, Product.MeisterTask.productName)

        /**
         * Each read returns the same shared instance.
         */
        val default: Plan
            get() = DEFAULT
    }
}
