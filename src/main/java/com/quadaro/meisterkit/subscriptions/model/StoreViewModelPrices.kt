package com.quadaro.meisterkit.subscriptions.model

import com.quadaro.meisterkit.topmindkit.storemind.viewmodel.StoreViewModel
import subscription2.ProductPurchase

/**
 * The store's price text of the identifier's product; empty while the product is not loaded.
 */
fun StoreViewModel.priceText(identifier: ProductPurchase?): String =
    getStoreCoordinator().products.firstOrNull { it.productId == identifier?.productId }?.price ?: ""

/**
 * Whether the store holds a purchase for this user (a running trial is a purchase too).
 */
fun StoreViewModel.hasSubscription(): Boolean =
    getStoreCoordinator().purchaseRepository.getPurchases().isNotEmpty()
