/*
 * Converts Play Billing ProductDetails into the library's Product model, or returns null when the
 * product type is not recognised or no price can be found. toProduct sends each type to its own
 * builder, and each builder reads its price fields from a different source. Both fill trialDays
 * through getFreeTrialDays, which finds a zero-priced subscription phase and turns its billing
 * period into days with parseDays. The only shared state is the compiled number pattern.
 */
package com.quadaro.meisterkit.topmindkit.storemind.model

import com.android.billingclient.api.ProductDetails
import java.util.regex.Pattern

internal class ProductMapper {

    fun toProduct(productDetails: ProductDetails): Product? {
        return when (val productType = ProductType.Companion.fromType(productDetails.productType)) {
            null -> null
            ProductType.ONE_TIME_PURCHASE -> oneTimeProductOrNull(productDetails, productType)
            ProductType.SUBSCRIPTION -> subscriptionDetailsOrNull(productDetails, productType)
        }
    }

    private fun oneTimeProductOrNull(productDetails: ProductDetails, productType: ProductType): Product? {
        // A one-time product without one-time offer details is dropped; trialDays is 0 whenever
        // subscriptionOfferDetails is null.
        val offerDetails = productDetails.oneTimePurchaseOfferDetails ?: return null

        return Product(
            productId = productDetails.productId,
            price = offerDetails.formattedPrice,
            priceAmountMicros = offerDetails.priceAmountMicros,
            priceCurrencyCode = offerDetails.priceCurrencyCode,
            title = productDetails.title,
            description = productDetails.description,
            trialDays = getFreeTrialDays(productDetails),
            type = productType,
        )
    }

    private fun subscriptionDetailsOrNull(productDetails: ProductDetails, productType: ProductType): Product? {
        val subscriptionOfferDetails = productDetails.subscriptionOfferDetails ?: return null
        // The price comes from the first non-free phase of the first offer, so a free trial phase
        // ahead of the paid phase is skipped.
        val pricingPhase = subscriptionOfferDetails.findFirstBasePlanPhase() ?: return null

        return Product(
            productId = productDetails.productId,
            price = pricingPhase.formattedPrice,
            priceAmountMicros = pricingPhase.priceAmountMicros,
            priceCurrencyCode = pricingPhase.priceCurrencyCode,
            title = productDetails.title,
            description = productDetails.description,
            trialDays = getFreeTrialDays(productDetails),
            type = productType,
        )
    }

    private fun parseDays(billingPeriod: String): Int? {
        // The first integer in the period is taken and then scaled: P1W gives 7, P3M gives 90 and
        // P3D stays 3, while a period with no digits gives null.
        val matcher = numberPattern.matcher(billingPeriod)
        if (!matcher.find()) {
            return null
        }

        // Match found, extract the number
        var days = matcher.group().toInt()

        if (billingPeriod.contains("W", ignoreCase = true)) {
            // Weeks to days
            days *= 7
        } else if (billingPeriod.contains("M", ignoreCase = true)) {
            // Months to days (not entirely accurate but okay for conversion)
            days *= 30
        }

        return days
    }

    private fun getFreeTrialDays(productDetails: ProductDetails): Int {
        val subscriptionOfferDetails = productDetails.subscriptionOfferDetails ?: return 0

        // Phases from every offer are searched, and the first zero-priced one counts as the trial;
        // if there is none, or its period has no number, the result is 0.
        val pricePhases = subscriptionOfferDetails.flatMap {
            it.pricingPhases.pricingPhaseList
        }
        val freeTier = pricePhases.find { pf ->
            pf.priceAmountMicros == 0L
        }
        freeTier?.billingPeriod?.let { billingPeriod ->
            parseDays(billingPeriod)?.let { billingPeriod -> return billingPeriod }
        }

        return 0
    }

    private fun List<ProductDetails.SubscriptionOfferDetails>.findFirstBasePlanPhase(): ProductDetails.PricingPhase? {
        val firstPlan = this.firstOrNull() ?: return null
        val pricePhases = firstPlan.pricingPhases?.pricingPhaseList ?: return null

        return pricePhases.find { pricePhase ->
            pricePhase.priceAmountMicros != 0L
        }
    }

    companion object {

        private val numberPattern = Pattern.compile("-?\\d+")
    }
}
