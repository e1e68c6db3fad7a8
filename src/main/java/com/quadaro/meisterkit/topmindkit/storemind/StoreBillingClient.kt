package com.quadaro.meisterkit.topmindkit.storemind

import android.app.Activity
import com.quadaro.meisterkit.topmindkit.storemind.model.Product
import com.quadaro.meisterkit.topmindkit.storemind.model.ProductType
import com.quadaro.meisterkit.topmindkit.storemind.model.Purchase
import com.quadaro.meisterkit.topmindkit.storemind.model.StoreException
import subscription2.ProductPurchase

/**
 * Interface for the billing client.
 */
interface StoreBillingClient {
    /**
     * Starts the connection to the billing service.
     *
     * @param onConnected Callback to be called when the connection was successful or not.
     * @param onDisconnected Callback to be called when the connection to the billing service was lost.
     */
    fun startConnection(
        onConnected: (StoreException?) -> Unit,
        onDisconnected: () -> Unit,
    )

    /**
     * Ends the connection to the billing service.
     */
    fun endConnection()

    /**
     * Returns true if the billing client is ready.
     */
    fun isReady(): Boolean

    /**
     * Launches the purchase flow for a new product/subscription.
     *
     * @param product Product/Subscription to be purchased.
     * @param accountId  Account id to be used for the purchase in an anonymized form.
     * @param playStoreActivity Activity to launch the billing flow from.
     * @param onSuccess Callback to be called when the purchase was successful.
     * @param onFailure Callback to be called when the purchase was not successful.
     */
    fun launchPurchaseFlow(
        product: Product,
        accountId: String?,
        playStoreActivity: Activity,
        onSuccess: (List<Purchase>) -> Unit,
        onFailure: (StoreException) -> Unit,
    )

    /**
     * Launches the upgrade flow to upgrade the current subscription/product to a new one.
     *
     * @param current Current product/subscription that the client is subscribed to or has bought.
     * @param product Product/Subscription to be purchased.
     * @param accountId  Account id to be used for the purchase in an anonymized form.
     * @param playStoreActivity Activity to launch the billing flow from.
     * @param onSuccess Callback to be called when the purchase was successful.
     * @param onFailure Callback to be called when the purchase was not successful.
     */
    fun launchUpgradeFlow(
        current: Purchase,
        product: Product,
        accountId: String?,
        playStoreActivity: Activity,
        onSuccess: (List<Purchase>) -> Unit,
        onFailure: (StoreException) -> Unit,
    )

    /**
     * Queries the product details for a list of product ids.
     *
     * @param type Type of the product to be queried. E.g. one time purchase or subscription.
     * @param productIdentifiers List of product ids to be queried.
     * @param onSuccess Callback to be called with a list of products when the query was successful.
     * @param onFailure Callback to be called when the query was not successful.
     */
    fun queryProductDetails(
        type: ProductType,
        productIdentifiers: List<ProductPurchase>,
        onSuccess: (List<Product>) -> Unit,
        onFailure: (StoreException) -> Unit,
    )

    /**
     * Queries the supported features.
     *
     * @param onSuccess Callback to be called with three flags: deferred update support, missing needed product types and whether the service must be connected before handling.
     * @param onFailure Callback to be called when the query was not successful.
     */
    fun queryFeatureSupport(
        onSuccess: (
            isDeferredUpdatesSupported: Boolean,
            isAnyProductTypeNeededMissing: Boolean,
            needsServiceConnectedBeforeHandling: Boolean,
        ) -> Unit,
        onFailure: (StoreException) -> Unit,
    )

    /**
     * Queries the purchases.
     *
     * @param onSuccess Callback to be called with a list of purchases when the query was successful.
     * @param onFailure Callback to be called when the query was not successful.
     */
    fun queryPurchases(
        onSuccess: (List<Purchase>) -> Unit,
        onFailure: (StoreException) -> Unit,
    )

    /**
     * Acknowledges a list of purchases.
     *
     * @param purchases List of purchases to be acknowledged.
     * @param onSuccess Callback to be called with a list of acknowledged purchases when the acknowledgement was successful.
     * @param onFailure Callback to be called when the acknowledgement was not successful.
     */
    fun acknowledgePurchases(
        purchases: List<Purchase>,
        onSuccess: (List<Purchase>) -> Unit,
        onFailure: (StoreException) -> Unit,
    )
}
