/*
 * Holds the small purchase record kept across launches as Gson JSON: a product id and the purchase
 * time in milliseconds, built from a store Purchase.
 */
package com.quadaro.meisterkit.subscriptions

import com.google.gson.annotations.SerializedName
import com.quadaro.meisterkit.topmindkit.storemind.model.Purchase

data class LatestPurchase(
    @SerializedName("productId") val productId: String,
    @SerializedName("purchaseTime") val purchaseTime: Long
) {
    constructor(purchase: Purchase) : this(
        productId = purchase.productId,
        purchaseTime = purchase.purchaseTime.time
    )
}
