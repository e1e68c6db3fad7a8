/*
 * Implements PurchaseVerifier synchronously: onSuccess runs at once on the calling thread and
 * onFailure is never invoked.
 */
package com.quadaro.meisterkit.topmindkit.storemind

import com.quadaro.meisterkit.topmindkit.storemind.model.Purchase

/**
 * Placeholder implementation that treats every purchase as verified.
 */
class PlaceholderPurchaseVerifier : PurchaseVerifier {
    override fun verify(purchases: List<Purchase>,
                        onSuccess: (List<Pair<Purchase, Boolean>>) -> Unit,
                        onFailure: (Exception) -> Unit) {
        // Output keeps input order, pairing each purchase with true; an empty list yields an empty
        // result.
        onSuccess(purchases.map {
            it to true
        })
    }
}
