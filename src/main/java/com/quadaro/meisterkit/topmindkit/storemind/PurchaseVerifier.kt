package com.quadaro.meisterkit.topmindkit.storemind

import com.quadaro.meisterkit.topmindkit.storemind.model.Purchase

/**
 * Interface for verifying purchases.
 */
interface PurchaseVerifier {
    /**
     * Verify a list of purchases.
     *
     * @param purchases List of purchases to verify.
     * @param onSuccess Callback to be called with a list of pairs of purchases and their verification status.
     * @param onFailure Callback to be called with an exception if the verification fails.
     */
    fun verify(
        purchases: List<Purchase>,
        onSuccess: (List<Pair<Purchase, Boolean>>) -> Unit,
        onFailure: (Exception) -> Unit
    )
}
