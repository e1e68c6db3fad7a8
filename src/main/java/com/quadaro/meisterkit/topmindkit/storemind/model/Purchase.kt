/*
 * Holds a store purchase as an app-side value, built either field by field or from a Play Billing
 * purchase through the secondary constructor.
 */
package com.quadaro.meisterkit.topmindkit.storemind.model

import androidx.annotation.Keep
import java.util.Date
import com.google.gson.annotations.Expose

/**
 * Purchase wrapper to contain necessary information.
 */
@Keep
data class Purchase(
    @Expose
    val orderId: String?,
    @Expose
    val packageName: String,
    @Expose
    val productId: String,
    @Expose
    val purchaseTime: Date,
    @Expose
    val purchaseState: State,
    @Expose
    val obfuscatedAccountId: String?,
    @Expose
    val purchaseToken: String,
    @Expose
    val autoRenewing: Boolean,
    @Expose
    val isAcknowledged: Boolean,
) {
    /**
     * Declared outside the primary constructor, so payload and signature are left out of the data
     * class equals, hashCode, copy and toString.
     */
    var payload: String? = null
    var signature: String? = null

    enum class State(val state: Int) {
        UNSPECIFIED(0),
        PURCHASED(1),
        PENDING(2);

        companion object {
            /**
             * Finds the entry by its numeric state; a value with no entry, such as 3, gives null.
             */
            fun fromState(value: Int): State? = entries.find { it.state == value }
        }
    }

    /**
     * Keeps only products[0], so a purchase with several products records just the first one. A
     * state that fromState cannot match becomes UNSPECIFIED.
     */
    constructor(billingPurchase: com.android.billingclient.api.Purchase) : this(
        billingPurchase.orderId,
        billingPurchase.packageName,
        billingPurchase.products[0],
        Date(billingPurchase.purchaseTime),
        State.fromState(billingPurchase.purchaseState) ?: State.UNSPECIFIED,
        billingPurchase.accountIdentifiers?.obfuscatedAccountId,
        billingPurchase.purchaseToken,
        billingPurchase.isAutoRenewing,
        billingPurchase.isAcknowledged,
    ) {
        payload = billingPurchase.developerPayload
        signature = billingPurchase.signature
    }
}
