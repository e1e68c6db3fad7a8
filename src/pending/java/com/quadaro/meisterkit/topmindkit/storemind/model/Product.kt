package com.quadaro.meisterkit.topmindkit.storemind.model

import androidx.annotation.Keep
import k5.a_2
import k5.c_2

/**
 * Product wrapper to contain necessary information.
 */
@Keep
data class Product(
    @a_2
    val productId: String,
    @a_2
    val type: ProductType,
    @a_2
    val price: String,
    @a_2
    @c_2("price_amount_micros")
    val priceAmountMicros: Long,
    @a_2
    @c_2("price_currency_code")
    val priceCurrencyCode: String,
    @a_2
    val title: String,
    @a_2
    val description: String,
    val trialDays: Int,
) {
    /**
     * Only a trialDays of exactly zero counts as consumed. Any other value, including a negative
     * one, means a trial is still available.
     */
    fun isTrialConsumed() = trialDays == 0
}
