/*
 * Models a subscription as an optional user, a plan with its features and store product
 * identifiers, and the context of the conversion; Subscription, Plan and ProductIdentifiers each
 * offer an empty instance built from blank or null values.
 */
package com.quadaro.meisterkit.subscriptions.model

import androidx.annotation.DrawableRes
import com.quadaro.meisterkit.topmindkit.storemind.model.ProductIdentifier

data class Subscription(
    val user: User?,
    val plan: Plan,
    val conversionFeature: Feature?,
    val renewProductIdentifier: ProductIdentifier?,
    val appName: String?,
    val conversionPoint: String? = null,
    val showWebForward: Boolean = false,
) {
    companion object {
        /**
         * Leaves conversionPoint as null and showWebForward as false through their defaults.
         */
        @JvmStatic
        val empty = Subscription(null, Plan.empty, null, null, null)
    }

    data class Plan(
        val name: String,
        val features: List<Feature>,
        val productIdentifiers: ProductIdentifiers,
    ) {
        companion object {
            @JvmStatic
            val empty = Plan("", listOf(), ProductIdentifiers.empty)
        }
    }

    data class ProductIdentifiers(val monthly: ProductIdentifier?, val yearly: ProductIdentifier?, val trial: ProductIdentifier?) {
        /**
         * Computed once per instance in the order monthly, yearly, trial, with nulls dropped; only
         * yearly set gives a one-element list.
         */
        val all = listOfNotNull(monthly, yearly, trial)

        companion object {
            @JvmStatic
            val empty = ProductIdentifiers(null, null, null)
        }
    }

    data class Feature(
        @DrawableRes val icon: Int?,
        val title: String,
        val subtitle: String,
        val url: String? = null,
    ) {
        /**
         * Returns false for a null, empty or whitespace-only url.
         */
        fun hasURL(): Boolean = !url.isNullOrBlank()
    }

    data class User(
        val onlineId: String,
        val name: String,
        val avatarUrl: String?,
    )
}
