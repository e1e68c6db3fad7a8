/*
 * Converts Play Billing ProductDetails into the app's Product, or returns null when the type is
 * unrecognized or the needed offer data is missing. One-time products take their price from
 * oneTimePurchaseOfferDetails. Subscriptions take their price from the first non-free pricing
 * phase of the first offer. Both kinds get a free-trial length in days from the first zero-price
 * phase found across all subscription offers. The number of days is parsed from that phase's ISO
 * 8601 billing period.
 */
package com.quadaro.meisterkit.topmindkit.storemind.model

import com.android.billingclient.api.ProductDetails
import java.util.regex.Pattern

class ProductFactory {

    private companion object {
        /**
         * The pattern is compiled once and shared by all instances; it matches the first signed
         * integer in a period string.
         */
        val pattern: Pattern = Pattern.compile(NUMBERS_IN_STRING_PATTERN)
        private const val DAYS_IN_WEEK = 7
        /**
         * A month is treated as 30 days, so a trial of "P1M" becomes 30.
         */
        private const val DAYS_IN_MONTH = 30

        const val NUMBERS_IN_STRING_PATTERN = "-?\\d+"
    }

    fun from(productDetails: ProductDetails): Product? {
        // An unrecognized product type string yields null before any offer data is read.
        val productType = ProductType.fromValue(productDetails.productType) ?: return null

        return when (productType) {
            ProductType.ONE_TIME_PURCHASE -> fromOneTimeOffer(productDetails, productType)
            ProductType.SUBSCRIPTION -> fromSubscriptionOffer(productDetails, productType)
        }
    }

    private fun fromOneTimeOffer(productDetails: ProductDetails, productType: ProductType): Product? {
        val offerDetails = productDetails.oneTimePurchaseOfferDetails ?: return null

        return Product(
            identifier = productDetails.productId,
            productType = productType,
            priceFormatted = offerDetails.formattedPrice,
            price = offerDetails.priceAmountMicros,
            currencyCode = offerDetails.priceCurrencyCode,
            localizedTitle = productDetails.title,
            localizedDescription = productDetails.description,
            freeTrialDuration = getFreeTrialDays(productDetails),
        )
    }

    private fun fromSubscriptionOffer(productDetails: ProductDetails, productType: ProductType): Product? {
        val firstOfferDetails = productDetails.subscriptionOfferDetails ?: return null
        val pricingPhase = getPricingPhaseOfFirstBasePlan(firstOfferDetails) ?: return null

        return Product(
            identifier = productDetails.productId,
            productType = productType,
            priceFormatted = pricingPhase.formattedPrice,
            price = pricingPhase.priceAmountMicros,
            currencyCode = pricingPhase.priceCurrencyCode,
            localizedTitle = productDetails.title,
            localizedDescription = productDetails.description,
            freeTrialDuration = getFreeTrialDays(productDetails),
        )
    }

    /**
     * Only the first number is used. For example, "P2W" matches "2" and contains W, so it returns
     * 14. "P3D" returns 3, and a string with no digits returns null.
     */
    private fun getDaysFromPeriod(period: String): Int? {
        val matcher = pattern.matcher(period)
        if (matcher.find()) {
            val count = matcher.group().toInt()
            return when {
                // W is checked before M, and both checks ignore case.
                period.contains("W", true) -> count * DAYS_IN_WEEK
                period.contains("M", true) -> count * DAYS_IN_MONTH
                else -> count
            }
        }
        return null
    }

    private fun getFreeTrialDays(productDetails: ProductDetails): Int {
        // Products without subscription offers, such as one-time purchases, get a trial of 0.
        val firstOfferDetails = productDetails.subscriptionOfferDetails ?: return 0
        // This searches the phases of every offer, not just the first one, and the first free
        // phase wins. A period that cannot be parsed gives 0.
        return firstOfferDetails
            .flatMap { it.pricingPhases.pricingPhaseList }
            .firstOrNull { it.priceAmountMicros == 0L }
            ?.billingPeriod
            ?.let { getDaysFromPeriod(it) ?: 0 }
            ?: 0
    }

    /**
     * Free phases are skipped so a trial phase is never reported as the price. The result is null
     * when there are no offers or when every phase of the first offer is free.
     */
    private fun getPricingPhaseOfFirstBasePlan(
        firstOfferDetails: List<ProductDetails.SubscriptionOfferDetails>,
    ): ProductDetails.PricingPhase? {
        return firstOfferDetails
            .firstOrNull()
            ?.let { it.pricingPhases?.pricingPhaseList }
            ?.firstOrNull { it.priceAmountMicros != 0L }
    }

}
