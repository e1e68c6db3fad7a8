/*
 * Abstracts a store billing service behind callbacks: every operation reports through an onSuccess
 * lambda or an onFailure lambda taking a StoreException instead of returning a value.
 */
package com.quadaro.meisterkit.topmindkit.storemind

import android.content.Context
import com.quadaro.meisterkit.topmindkit.storemind.model.Product
import com.quadaro.meisterkit.topmindkit.storemind.model.ProductIdentifier
import com.quadaro.meisterkit.topmindkit.storemind.model.ProductType
import com.quadaro.meisterkit.topmindkit.storemind.model.Purchase
import com.quadaro.meisterkit.topmindkit.storemind.model.StoreException

interface StoreClient {
    val context: Context

    val isBound: Boolean
    val packageName: String

    /**
     * Success reports separately whether in-app products, subscriptions and price change
     * confirmation are available.
     */
    fun setup(onSuccess: (inApp: Boolean, subscription: Boolean, priceChangeConfirmation: Boolean) -> Unit, onFailure: (StoreException) -> Unit)
    fun isBillingSupported(type: ProductType, onSuccess: (isSupported: Boolean) -> Unit, onFailure: (StoreException) -> Unit)
    fun getProducts(type: ProductType, productIdentifiers: List<ProductIdentifier>, onSuccess: (List<Product>) -> Unit, onFailure: (StoreException) -> Unit)
    /**
     * The developer payload passed in comes back with the purchase; the activity launches the
     * purchase flow.
     */
    fun buyProduct(product: Product, developerPayload: String, playStoreActivity: PlayStoreActivity, onSuccess: (purchase: Purchase, developerPayload: String) -> Unit, onFailure: (StoreException) -> Unit)
    /**
     * Takes the currently owned subscription purchase alongside the product to switch to.
     */
    fun updateSubscription(current: Purchase, product: Product, developerPayload: String, playStoreActivity: PlayStoreActivity, onSuccess: (purchase: Purchase, developerPayload: String) -> Unit, onFailure: (StoreException) -> Unit)
    fun consumePurchase(purchaseToken: String, onSuccess: () -> Unit, onFailure: (StoreException) -> Unit)
    /**
     * Delivers owned purchases together with a separate list of history strings.
     */
    fun getPurchases(onSuccess: (purchases: List<Purchase>, history: List<String>) -> Unit, onFailure: (StoreException) -> Unit)
    /**
     * Both callbacks default to no-ops, so callers may bind without tracking connection changes.
     */
    fun bind(onConnected: () -> Unit = { }, onDisconnected: () -> Unit = { })
    fun unbind()
}
