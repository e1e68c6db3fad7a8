/*
 * Callbacks marking the end of setup, product fetching, purchase verification and purchase or
 * upgrade; the first three take a nullable exception.
 */
package com.quadaro.meisterkit.topmindkit.storemind

import com.quadaro.meisterkit.topmindkit.coremind.Result
import com.quadaro.meisterkit.topmindkit.storemind.model.Product

interface StoreCoordinatorObserver {
    fun setupFinished(exception: Exception?)
    fun fetchProductsFinished(exception: Exception?)
    fun verifyPurchasesFinished(exception: Exception?)
    fun purchaseOrUpgradeFinished(result: Result<Product>)
}
