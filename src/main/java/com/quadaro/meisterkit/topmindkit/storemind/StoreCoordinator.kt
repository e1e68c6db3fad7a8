package com.quadaro.meisterkit.topmindkit.storemind

import android.app.Activity
import com.quadaro.meisterkit.subscriptions.PurchaseRepository
import com.quadaro.meisterkit.topmindkit.storemind.model.Product
import com.quadaro.meisterkit.topmindkit.storemind.model.ProductType
import com.quadaro.meisterkit.topmindkit.storemind.model.Purchase
import com.quadaro.meisterkit.topmindkit.storemind.model.StoreException
import com.quadaro.meisterkit.utils.Logger
import listeners.ListenerHolder
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import subscription2.ProductPurchase

/**
 * The coordinator is used to start the purchase flow and handle store related stuff.
 */
class StoreCoordinator(
    private val storeClient: StoreBillingClient,
    private val purchaseVerifier: PurchaseVerifier,
    /**
     * Repository the current purchases are saved to after they were queried from the store.
     */
    val purchaseRepository: PurchaseRepository,
    private val dataSource: AccountIdProvider,
    private val defaultFreeTrialDays: Int
) : ListenerHolder<BillingListener> {

    override val listeners: MutableSet<BillingListener> = mutableSetOf()

    /**
     * Result of last call of [fetchProducts]
     */
    var products: List<Product> = emptyList()
        private set

    /**
     * True while a request like setup, purchase, upgrade or fetching products is running.
     */
    var isBusy: Boolean = false
        private set

    /**
     * True after the setup succeeded, until the connection is closed or lost.
     */
    val isReady: Boolean
        get() = ready

    private var subscriptionsSupported = false
    private var ready = false

    /**
     * isBusy is cleared before listeners run, so a listener may start the next request from inside
     * the callback.
     */
    private fun notifyFetchProductsFinished(exception: Exception?) {
        isBusy = false

        listeners.forEach { listener -> listener.fetchProductsFinished(exception) }
    }

    private fun notifyPurchaseOrUpgradeFinished(result: Result<Product>) {
        isBusy = false

        listeners.forEach { listener -> listener.purchaseOrUpgradeFinished(result) }
    }

    private fun notifySetupFinished(exception: Exception?) {
        isBusy = false

        listeners.forEach { listener -> listener.setupFinished(exception) }
    }

    /**
     * Launch either a purchase or an upgrade flow using the store client. After successful purchase/upgrade, verify the
     * purchases and acknowledge them if necessary.
     *
     * @param from Existing purchase which is needed to perform an upgrade
     * @param to New product to buy
     * @param playStoreActivity Activity used to show the store UI
     */
    private fun purchaseOrUpgrade(from: Purchase?, to: Product, playStoreActivity: Activity) {
        // A call made before setup or while busy is dropped without notifying listeners.
        if (!ready || isBusy) {
            return
        }
        isBusy = true

        val verifyAndAcknowledgeIfNeededCompletion: (Exception?) -> Unit = { exception ->
            if (exception == null) {
                // Success reports the requested product, not a product read back from the store.
                notifyPurchaseOrUpgradeFinished(Result.success(to))
            } else {
                notifyPurchaseOrUpgradeFinished(Result.failure<Product>(exception))
            }
        }

        // The purchases handed back by the flow are ignored; verifyAndAcknowledgeIfNeeded runs a
        // fresh query and works from that instead.
        val onBuySuccess: (List<Purchase>) -> Unit = {
            verifyAndAcknowledgeIfNeeded(verifyAndAcknowledgeIfNeededCompletion)
        }

        val onPurchaseFailure: (Exception) -> Unit = { exception ->
            logStoreException(exception)
            notifyPurchaseOrUpgradeFinished(Result.failure<Product>(exception))
        }

        val accountId = dataSource.getAccountId()
        if (from == null) {
            storeClient.launchPurchaseFlow(
                to,
                accountId,
                playStoreActivity,
                onBuySuccess,
                onPurchaseFailure
            )
        } else {
            storeClient.launchUpgradeFlow(
                from,
                to,
                accountId,
                playStoreActivity,
                onBuySuccess,
                onPurchaseFailure
            )
        }
    }

    /**
     * Pending or other non-purchased states are left alone until they turn into PURCHASED.
     */
    private fun filterUnacknowledgedPurchases(purchases: List<Purchase>): List<Purchase> {
        return purchases.filter {
            it.purchaseState == Purchase.State.PURCHASED && !it.isAcknowledged
        }
    }

    private fun verifyAndAcknowledgeIfNeeded(completion: (Exception?) -> Unit) {
        val onFailure: (Exception) -> Unit = { exception ->
            logStoreException(exception)
            completion(exception)
        }

        // Re-queries after acknowledging so the saved purchases carry their new acknowledged
        // state.
        val acknowledgeSuccess: (List<Purchase>) -> Unit = {
            storeClient.queryPurchases(
                onSuccess = { purchases ->
                    purchaseRepository.savePurchases(purchases)
                    completion(null)
                },
                onFailure
            )
        }

        // Even when acknowledging fails, the purchases are queried and saved again before the
        // original error is reported, so the repository follows the store's current state.
        val acknowledgeFailure: (Exception) -> Unit = { exception ->
            storeClient.queryPurchases(
                onSuccess = { purchases ->
                    purchaseRepository.savePurchases(purchases)
                    onFailure(exception)
                },
                onFailure
            )
        }

        // Only purchases the verifier marked true and that are still purchased and unacknowledged
        // get acknowledged. Purchases that fail verification are dropped without an error.
        val verifySuccess: (List<Pair<Purchase, Boolean>>) -> Unit = { verificationResults ->
            val mappedPurchases = extractVerifiedPurchases(verificationResults)
            val filteredPurchases = filterUnacknowledgedPurchases(mappedPurchases)

            storeClient.acknowledgePurchases(filteredPurchases, acknowledgeSuccess, acknowledgeFailure)
        }

        val verifyFailure: (Exception) -> Unit = { exception ->
            logStoreException(exception)
            completion(exception)
        }

        // If nothing is purchased and still unacknowledged, the full list is saved without
        // verification. Otherwise only the unacknowledged ones go to the verifier, and the full
        // list is saved after acknowledging.
        val getPurchasesSuccess: (List<Purchase>) -> Unit = { purchases ->
            val unacknowledgedPurchases = filterUnacknowledgedPurchases(purchases)

            if (unacknowledgedPurchases.isEmpty()) {
                purchaseRepository.savePurchases(purchases)
                completion(null)
            } else {
                purchaseVerifier.verify(unacknowledgedPurchases, verifySuccess, verifyFailure)
            }
        }

        val getPurchasesFailure: (Exception) -> Unit = { exception ->
            logStoreException(exception)
            completion(exception)
        }

        storeClient.queryPurchases(getPurchasesSuccess, getPurchasesFailure)
    }

    private fun extractVerifiedPurchases(verificationResults: List<Pair<Purchase, Boolean>>): List<Purchase> {
        return verificationResults
            .filter { it.second }
            .map { it.first }
    }

    private fun logStoreException(exception: Exception) {
        val storeException = exception as? StoreException
        // Exceptions that are not StoreExceptions are always logged; StoreExceptions only when
        // their error asks for it.
        if (storeException == null || storeException.storeError.shouldBeLogged) {
            Logger.error(exception.message ?: exception.toString())
        }
    }

    /**
     * The store UI is displayed using the passed activity.
     */
    fun purchase(product: Product, playStoreActivity: Activity) = purchaseOrUpgrade(from = null, product, playStoreActivity)

    /**
     * Setup the billing client and connect to the Google Play Store. After getting the callback for the successful setup
     * it is possible to fetch products as well as perform purchase/upgrade requests.
     */
    fun setup() {
        // When already connected, listeners get an immediate success without reconnecting or
        // re-verifying.
        if (ready) {
            notifySetupFinished(null)
            return
        }

        if (isBusy) return
        isBusy = true

        val onFailure: (Exception) -> Unit = { exception ->
            logStoreException(exception)
            notifySetupFinished(exception)
        }

        val onSuccess: () -> Unit = {
            notifySetupFinished(null)
        }

        // Only the subscriptions flag is kept; the other two feature flags are ignored. ready is
        // set before the initial verification, so isReady stays true even when that verification
        // reports an error.
        val onSetupSuccess: (
            productWithProrationFeature: Boolean,
            subscriptionsFeature: Boolean,
            subscriptionsUpdateFeature: Boolean,
        ) -> Unit = { _, subscriptions, _ ->
            ready = true
            subscriptionsSupported = subscriptions

            verifyAndAcknowledgeIfNeeded { exception ->
                if (exception == null) {
                    onSuccess()
                } else {
                    onFailure(exception)
                }
            }
        }

        val onConnected: (Exception?) -> Unit = { exception ->
            if (exception == null) {
                storeClient.queryFeatureSupport(onSetupSuccess, onFailure)
            } else {
                onFailure(exception)
            }
        }

        // Losing the connection also clears isBusy, so later calls are not blocked by a request
        // that can no longer finish.
        val onDisconnected = {
            ready = false
            isBusy = false
        }

        storeClient.startConnection(onConnected, onDisconnected)
    }

    /**
     * Disconnect from the Google Play Store - e.g. after setup error
     */
    fun disconnect() {
        ready = false

        storeClient.endConnection()
        // isBusy is cleared here only if the client already reports not ready after endConnection.
        if (!storeClient.isReady()) {
            isBusy = false
        }
    }

    /**
     * Upgrade an existing purchase to a new product.
     *
     * @param playStoreActivity Activity used to show the store UI
     */
    fun upgradePurchase(from: Purchase, to: Product, playStoreActivity: Activity) {
        purchaseOrUpgrade(from, to, playStoreActivity)
    }

    /**
     * Verifies the current purchases and acknowledges those that are not acknowledged yet.
     */
    fun acknowledgePendingPurchases() {
        if (!ready || isBusy) return
        isBusy = true

        // This path has no listener callback, so it clears isBusy itself when verification ends.
        verifyAndAcknowledgeIfNeeded { exception ->
            isBusy = false
            if (exception != null) {
                logStoreException(exception)
            }
        }
    }

    /**
     * Fetches the products for the given identifiers. Needs a finished setup.
     */
    fun fetchProducts(type: ProductType, productIdentifiers: List<ProductPurchase>) {
        if (!ready || isBusy) {
            return
        }
        isBusy = true

        val onGetProductsFailure: (Exception) -> Unit = { exception ->
            logStoreException(exception)
            notifyFetchProductsFinished(exception)
        }

        val onGetProductsSuccess: (List<Product>) -> Unit = { fetchedProducts ->
            products = fetchedProducts
            notifyFetchProductsFinished(null)
        }

        storeClient.queryProductDetails(type, productIdentifiers, onGetProductsSuccess, onGetProductsFailure)
    }

    fun getTrialDays(identifier: ProductPurchase?): Int {
        // Falls back to the default when no identifier is given or no product from the last fetch
        // matches; products stays empty until a fetch succeeds.
        if (identifier == null) return defaultFreeTrialDays
        val product = products.firstOrNull { it.productId == identifier.productId }
        return product?.trialDays ?: defaultFreeTrialDays
    }

    /**
     * Waits while a request is running and the client is not ready, then returns the product id of the first
     * purchase in state 1, or null if there is none or the query fails.
     */
    suspend fun getGooglePlayPurchaseProductId(): String? {
        val result = CompletableDeferred<String?>()

        withContext(Dispatchers.Default) {
            // Polls every 500 ms until no request is running or the client reports ready. For
            // example, a request finishing after 1.2 s ends the loop on the third check.
            while (isBusy) {
                if (storeClient.isReady()) break
                delay(500)
            }
        }

        val onSuccess: (List<Purchase>) -> Unit = { purchases ->
            result.complete(purchases.find { it.purchaseState.state == 1 }?.productId)
        }

        val onError: (StoreException) -> Unit = {
            result.complete(null)
        }

        storeClient.queryPurchases(onSuccess, onError)

        // Suspends until one of the two callbacks completes the deferred; a query error yields
        // null rather than an exception.
        return result.await()
    }

    fun buildSubscriptionsUrl(packageName: String, productId: String): String {
        return "https://play.google.com/store/account/subscriptions?sku=$productId&package=$packageName"
    }
}
