/*
 * Adapts the Google Play Billing Library to the StoreBillingClient interface, sharing one lazily
 * built BillingClient across all calls. Callers are expected to start a connection, then query
 * product details, which caches each ProductDetails by product id, and only then launch a purchase
 * or upgrade flow that reads from that cache. Queries and acknowledgements run in GlobalScope on
 * Dispatchers.IO and hand their results to callbacks on Dispatchers.Main. Purchase flow outcomes
 * come back through onPurchasesUpdated, which answers the single callback pair stored by
 * launchBillingFlow. A disconnect, a failed setup or endConnection drops the client and empties
 * the cache.
 */
package com.quadaro.meisterkit.topmindkit.storemind

import android.app.Activity
import android.content.Context

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.quadaro.meisterkit.topmindkit.storemind.model.Product
import com.quadaro.meisterkit.topmindkit.storemind.model.ProductMapper
import com.quadaro.meisterkit.topmindkit.storemind.model.ProductType
import com.quadaro.meisterkit.topmindkit.storemind.model.Purchase
import com.quadaro.meisterkit.topmindkit.storemind.model.StoreError
import com.quadaro.meisterkit.topmindkit.storemind.model.StoreException
import com.quadaro.meisterkit.utils.sha256Hex

import subscription2.ProductPurchase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync

/**
 * [StoreBillingClient] implementation for the Google Play Store.
 */
@Suppress("TooManyFunctions")
internal class PlayStoreBillingClient(
    private val packageName: String,
    private val context: Context,
    private val productFactory: ProductMapper
) : StoreBillingClient, PurchasesUpdatedListener {

    /**
     * Null until first use and again after releaseBillingClient; the next access through
     * billingClientOrCreate then builds a fresh client.
     */
    private var billingClient: BillingClient? = null

    /**
     * Only one pair of purchase callbacks exists at a time, so a second flow launched before the
     * first reports replaces the first caller's callbacks.
     */
    private var pendingSuccessCallback: ((List<Purchase>) -> Unit)? = null
    private var pendingFailureCallback: ((StoreException) -> Unit)? = null

    /**
     * Builds the client on first access with this object as its purchases listener and keeps it,
     * so later accesses return the same instance until it is released.
     */
    private val billingClientOrCreate: BillingClient
        get() {
            val billingClientOrExisting = billingClient ?: BillingClient.newBuilder(context)
                .setListener(this)
                .enablePendingPurchases()
                .build()
            if (billingClient != billingClientOrExisting) {
                billingClient = billingClientOrExisting
            }
            return billingClientOrExisting
        }

    /**
     * Checks the field for null first so that asking for readiness never builds a new client as a
     * side effect.
     */
    override fun isReady(): Boolean =
        billingClient != null && billingClientOrCreate.isReady

    // cache containing the products from the last query
    private var productDetailsById: Map<String, ProductDetails> = emptyMap()

    override fun startConnection(
        onConnected: (StoreException?) -> Unit,
        onDisconnected: () -> Unit
    ) {
        // The listener gets a reference to this client so it can release the BillingClient when
        // setup fails or the service disconnects.
        billingClientOrCreate.startConnection(ConnectionListener(onConnected, this, onDisconnected))
    }

    override fun endConnection() {
        releaseBillingClient()
    }

    // clears the product cache, ends the connection and drops the billing client
    private fun releaseBillingClient() {
        productDetailsById = emptyMap()
        billingClientOrCreate.endConnection()
        billingClient = null
    }

    override fun queryFeatureSupport(
        onSuccess: (
            purchaseHistoryIsSupported: Boolean,
            priceChangeConfirmationIsSupported: Boolean,
            subscriptionReplacementIsSupported: Boolean
        ) -> Unit,
        onFailure: (StoreException) -> Unit
    ) {
        // A feature counts as supported only when isFeatureSupported returns OK; any other
        // response code, such as a not-connected error, reads as false.
        val purchaseHistoryIsSupported =
            billingClientOrCreate.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
                .responseCode == BillingClient.BillingResponseCode.OK

        val priceChangeConfirmationIsSupported =
            billingClientOrCreate.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS_UPDATE)
                .responseCode == BillingClient.BillingResponseCode.OK

        // Arguments are positional: the first is always true, the second comes from the
        // SUBSCRIPTIONS check and the third from the SUBSCRIPTIONS_UPDATE check.
        onSuccess(true, purchaseHistoryIsSupported, priceChangeConfirmationIsSupported)
    }

    /**
     * Each identifier becomes one product entry of the same Play product type, so a mixed query
     * needs one call per ProductType.
     */
    override fun queryProductDetails(
        type: ProductType,
        productIdentifiers: List<ProductPurchase>,
        onSuccess: (List<Product>) -> Unit,
        onFailure: (StoreException) -> Unit
    ) {
        val productList = mutableListOf<QueryProductDetailsParams.Product>()

        val productType = when (type) {
            ProductType.ONE_TIME_PURCHASE -> BillingClient.ProductType.INAPP
            ProductType.SUBSCRIPTION -> BillingClient.ProductType.SUBS
        }

        for (identifier in productIdentifiers) {
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(identifier.productId)
                .setProductType(productType)
                .build()
            productList.add(product)
        }

        val params =
            QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build()

        // query the products
        GlobalScope.launch(Dispatchers.IO) {
            // The suspending query runs on the IO dispatcher; its result is then handed to a child
            // coroutine on Main so callbacks run on the UI thread.
            val productDetailsResult = billingClientOrCreate.queryProductDetails(params)

            launch(Dispatchers.Main) {
                if (productDetailsResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // A null details list with OK is treated as no products, giving onSuccess an
                    // empty list and an empty cache.
                    val storeProductDetails = productDetailsResult.productDetailsList ?: listOf()

                    // cache skudetails for later when we actually want to purchase
                    val productDetailsMap: MutableMap<String, ProductDetails> = mutableMapOf()
                    val products = storeProductDetails.map { details ->

                        val product = productFactory.toProduct(details)
                        if (product == null) {
                            val error = IllegalStateException("Unknown product: $details")
                            onFailure(StoreException(error))
                            // Leaving the Main coroutine here skips both the cache update and
                            // onSuccess, so a single unmapped product fails the whole query and
                            // keeps the previous cache.
                            return@launch
                        }
                        productDetailsMap[details.productId] = details
                        product
                    }
                    // The cache is replaced, not merged: querying subscriptions after one-time
                    // products leaves only the subscription details available for purchase.
                    productDetailsById = productDetailsMap
                    onSuccess(products)
                } else {
                    // error
                    onFailure(StoreError.fromBillingResult(productDetailsResult.billingResult))
                }
            }
        }
    }

    override fun queryPurchases(
        onSuccess: (List<Purchase>) -> Unit,
        onFailure: (StoreException) -> Unit
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            val paramsBuilder = QueryPurchasesParams.newBuilder()
            // The same builder is reused; setting the product type again overwrites it, so the two
            // built params differ only in type.
            val inappResult = billingClientOrCreate.queryPurchasesAsync(paramsBuilder.setProductType(BillingClient.ProductType.INAPP).build())
            val subsResult = billingClientOrCreate.queryPurchasesAsync(paramsBuilder.setProductType(BillingClient.ProductType.SUBS).build())

            launch(Dispatchers.Main) {
                // The one-time result is checked first, so if both queries fail only the one-time
                // error reaches onFailure.
                if (inappResult.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    onFailure(StoreError.fromBillingResult(inappResult.billingResult))
                } else if (subsResult.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    onFailure(StoreError.fromBillingResult(subsResult.billingResult))
                } else {
                    // One-time purchases come first in the combined list, followed by
                    // subscriptions.
                    val purchases = inappResult.purchasesList.map { Purchase(it) } +
                            subsResult.purchasesList.map { Purchase(it) }

                    onSuccess(purchases)
                }
            }
        }
    }

    override fun acknowledgePurchases(
        purchases: List<Purchase>,
        onSuccess: (List<Purchase>) -> Unit,
        onFailure: (StoreException) -> Unit
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            // Every purchase is acknowledged in turn even after a failure; only the error from the
            // last failing purchase is kept.
            var lastStoreException: StoreException? = null
            purchases.forEach {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(it.purchaseToken)
                    .build()
                val result = billingClientOrCreate.acknowledgePurchase(acknowledgePurchaseParams)
                if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                    lastStoreException = StoreError.fromBillingResult(result)
                }
            }

            launch(Dispatchers.Main) {
                val lastException = lastStoreException
                if (lastException == null) {
                    // On success the caller gets copies marked acknowledged rather than purchases
                    // queried again from the store.
                    onSuccess(purchases.map { it.copy(isAcknowledged = true) })
                } else {
                    onFailure(lastException)
                }
            }
        }
    }

    /**
     * A new purchase is an upgrade flow with no current purchase, so no subscription update
     * parameters are added.
     */
    override fun launchPurchaseFlow(
        product: Product,
        accountId: String?,
        playStoreActivity: Activity,
        onSuccess: (List<Purchase>) -> Unit,
        onFailure: (StoreException) -> Unit
    ) {
        launchBillingFlow(
            current = null,
            product = product,
            accountId = accountId,
            playStoreActivity = playStoreActivity,
            onSuccess = onSuccess,
            onFailure = onFailure
        )
    }

    /**
     * The current purchase's token becomes the old token being replaced, charged with a prorated
     * price.
     */
    override fun launchUpgradeFlow(
        current: Purchase,
        product: Product,
        accountId: String?,
        playStoreActivity: Activity,
        onSuccess: (List<Purchase>) -> Unit,
        onFailure: (StoreException) -> Unit
    ) {
        launchBillingFlow(
            current = current,
            product = product,
            accountId = accountId,
            playStoreActivity = playStoreActivity,
            onSuccess = onSuccess,
            onFailure = onFailure
        )
    }

    private fun launchBillingFlow(
        current: Purchase?,
        product: Product,
        accountId: String?,
        playStoreActivity: Activity,
        onSuccess: (List<Purchase>) -> Unit,
        onFailure: (StoreException) -> Unit
    ) {
        // Purchasing needs the details cached by a previous queryProductDetails; releasing the client
        // empties that cache, so products must be queried again after a reconnect.
        val productDetails = productDetailsById[product.productId]
        if (productDetails == null) {
            val error = Exception("Trying to purchase unknown product: ${product.productId}")
            onFailure(StoreException(error))
            return
        }

        // The launched billing flow will invoke self.onPurchasesUpdated(...)
        pendingSuccessCallback = onSuccess
        pendingFailureCallback = onFailure

        // Only the first subscription offer's token is used; a product with no subscription
        // offers, such as a one-time product whose offer list is null, ends in onFailure.
        val productDetailsParamsList = productDetails.subscriptionOfferDetails?.get(0)?.offerToken?.let {
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(it)
                    .build()
            )
        } ?: run {
            val error = IllegalStateException(
                "Unknown offer token of product: $product"
            )
            onFailure(StoreException(error))
            return
        }

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)

        // replace an existing subscription
        current?.let { current ->
            billingFlowParams.setSubscriptionUpdateParams(
                BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldPurchaseToken(current.purchaseToken)
                    .setSubscriptionReplacementMode(BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_PRORATED_PRICE)
                    .build()
            )
        }

        // The account id is passed to Play as its SHA-256 hex digest, never in plain form.
        accountId?.let {
            billingFlowParams.setObfuscatedAccountId(it.sha256Hex())
        }

        // An OK result only means the flow was shown; the purchase outcome arrives later in
        // onPurchasesUpdated.
        val result = billingClientOrCreate.launchBillingFlow(playStoreActivity, billingFlowParams.build())
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            // clean form success and failure callbacks, if the launch call failed
            pendingSuccessCallback = null
            pendingFailureCallback = null
            onFailure(StoreError.fromBillingResult(result))
        }
    }

    // called when the purchases updated after a call to launchBillingFlow
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        billingPurchases: MutableList<com.android.billingclient.api.Purchase>?
    ) {
        // Both callbacks are taken and cleared before either runs, so each launched flow is
        // answered at most once.
        val onSuccess = pendingSuccessCallback
        val onFailure = pendingFailureCallback
        pendingSuccessCallback = null
        pendingFailureCallback = null

        // Updates with no pending flow, for example ones not started through launchBillingFlow,
        // are ignored.
        if (onSuccess == null || onFailure == null) { return }

        // OK with a null or empty purchase list is still reported to onFailure through StoreError.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && !billingPurchases.isNullOrEmpty()) {
            onSuccess(billingPurchases.map { Purchase(it) })
        } else {
            onFailure(StoreError.fromBillingResult(billingResult))
        }
    }

    /**
     * Bridges Play connection events to the caller's callbacks and releases the owning client when
     * the connection cannot be used.
     */
    internal class ConnectionListener(
        private val onConnected: (StoreException?) -> Unit,
        private val client: PlayStoreBillingClient,
        private val onDisconnected: () -> Unit
    ) : BillingClientStateListener {
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                onConnected(null)
            } else {
                // Releasing before reporting the error means a retry of startConnection builds a
                // new BillingClient rather than reusing the failed one.
                client.releaseBillingClient()
                onConnected(StoreError.fromBillingResult(billingResult))
            }
        }

        /**
         * A lost service connection also empties the product cache, so products must be queried
         * again before purchasing.
         */
        override fun onBillingServiceDisconnected() {
            client.releaseBillingClient()
            onDisconnected()
        }
    }
}
