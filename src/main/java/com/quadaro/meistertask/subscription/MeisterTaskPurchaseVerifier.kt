/*
 * Implements the store's purchase check by handing the first purchase's token and product id to
 * the licence repository inside the supplied coroutine scope. The outcome is then reported through
 * the given callbacks.
 */
package com.quadaro.meistertask.subscription

import android.content.Context
import com.quadaro.meisterkit.topmindkit.storemind.PurchaseVerifier
import com.quadaro.meisterkit.topmindkit.storemind.model.Purchase
import com.quadaro.shared.util.licence.LicenceRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MeisterTaskPurchaseVerifier(
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val licenceRepository: LicenceRepository,
) : PurchaseVerifier {
    override fun verify(
        purchases: List<Purchase>,
        onSuccess: (List<Pair<Purchase, Boolean>>) -> Unit,
        onFailure: (Exception) -> Unit,
    ) {
        val purchase = purchases.firstOrNull()
        // An empty list fails at once without launching a coroutine.
        if (purchase == null) {
            onFailure(NullPointerException("No purchase to verify"))
            return
        }
        coroutineScope.launch {
            licenceRepository.updateLicence(
                token = purchase.purchaseToken,
                context = context,
                subscriptionId = purchase.productId,
                onSuccess = {
                    onSuccess(
                        purchases.map { Pair(it, true) },
                    )
                },
                onFailure = { onFailure(it) },
            )
        }
    }

}
