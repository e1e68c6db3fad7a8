/*
 * Holds the details of a store product. Only the @Expose fields take part when Gson is set to skip
 * fields without @Expose, so trialDays stays out of that JSON.
 */
package com.quadaro.meisterkit.topmindkit.storemind.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Product wrapper to contain necessary information.
 */
@Keep
data class Product(
    @Expose
    val productId: String,
    @Expose
    val type: ProductType,
    @Expose
    val price: String,
    @Expose
    @SerializedName("price_amount_micros")
    val priceAmountMicros: Long,
    @Expose
    @SerializedName("price_currency_code")
    val priceCurrencyCode: String,
    @Expose
    val title: String,
    @Expose
    val description: String,
    val trialDays: Int,
) {
    /**
     * True only when no trial days are offered: trialDays 7 gives false, trialDays 0 gives true.
     */
    fun isTrialConsumed() = trialDays == 0
}
