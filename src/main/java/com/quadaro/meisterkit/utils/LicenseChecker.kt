package com.quadaro.meisterkit.utils

import com.quadaro.meisterkit.topmindkit.storemind.StoreCoordinator
import subscription2.ProductPurchase

/**
 * Tells whether the pro plan can be bought: the store is set up and offers one of the app's
 * active products.
 */
class LicenseChecker(
    private val storeCoordinator: StoreCoordinator,
    private val productIdentifiers: List<ProductPurchase>
) {
    fun isProFeatureAvailable(): Boolean =
        storeCoordinator.isReady && storeCoordinator.products.any { product ->
            productIdentifiers.any { it.active && it.productId == product.productId }
        }
}
