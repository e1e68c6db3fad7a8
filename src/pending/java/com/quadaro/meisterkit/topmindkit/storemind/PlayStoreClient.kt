/*
 * Wraps the in-app billing service as a StoreClient: bind connects to it, setup probes which
 * product kinds are supported, and the query and purchase calls run each service request on a
 * background thread and deliver results on the UI thread. Every public operation except bind and
 * unbind first passes checkReady, and most also pass checkSetupDone, so the expected order is
 * bind, wait for onConnected, setup, then the other calls. Only one call runs at a time:
 * onBackground raises the shared asyncCallInProgress flag and the completion path lowers it, and
 * an unbind requested meanwhile waits until the flag drops. A purchase hands a pending intent to a
 * PlayStoreActivity and finishes when that activity reports its result.
 */
package com.quadaro.meisterkit.topmindkit.storemind

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import com.android.vending.billing.IInAppBillingService
import com.quadaro.meisterkit.topmindkit.storemind.model.Product
import com.quadaro.meisterkit.topmindkit.storemind.model.ProductIdentifier
import com.quadaro.meisterkit.topmindkit.storemind.model.ProductType
import com.quadaro.meisterkit.topmindkit.storemind.model.Purchase
import com.quadaro.meisterkit.topmindkit.storemind.model.StoreError
import com.quadaro.meisterkit.topmindkit.storemind.model.StoreException
import com.quadaro.meisterkit.topmindkit.storemind.model.storeException
import com.quadaro.meisterkit.topmindkit.storemind.parsing.GetBuyIntentActivityResponse
import com.quadaro.meisterkit.topmindkit.storemind.parsing.GetBuyIntentResponse
import com.quadaro.meisterkit.topmindkit.storemind.parsing.GetProductsResponse
import com.quadaro.meisterkit.topmindkit.storemind.parsing.GetPurchasesResponse
import com.quadaro.meisterkit.topmindkit.storemind.util.logError
import java.util.concurrent.atomic.AtomicBoolean
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class PlayStoreClient(override val packageName: String, override val context: Context) : StoreClient {

    /**
     * Billing API version used for setup probes, queries and plain purchases; subscription
     * replacement uses API_VERSION_SUBSCRIPTION_UPDATE instead.
     */
    internal val API_VERSION = 3
    internal val API_VERSION_SUBSCRIPTION_UPDATE = 5

    /**
     * Set only by setup, and only when the service proxy existed; the capability flags below stay
     * false until setup succeeds, so checkSupported rejects every purchase before then.
     */
    internal var setupDone = false
    internal var oneTimePurchasesSupported = false
    internal var subscriptionsSupported = false
    internal var subscriptionUpdatesSupported = false
    internal var inAppBillingService: IInAppBillingService? = null

    private var serviceConnection: ServiceConnection? = null
    private var boundToService = false
    /**
     * Set by unbind while an async call is running; unbindIfNeeded acts on it once
     * finishAsyncCallInProgress lowers the flag.
     */
    private var needsUnbindAfterAsyncCall = false
    /**
     * Busy flag that prevents overlapping calls; it is raised in onBackground and lowered by
     * finishAsyncCallInProgress, either on the UI thread or from the purchase completion.
     */
    private val asyncCallInProgress = AtomicBoolean(false)

    internal val TAG = "PlayStoreClient"

    /**
     * Activity that starts the buy intent and reports its result; it is set for a purchase flow
     * and cleared on its failure paths.
     */
    internal var playStoreActivity: PlayStoreActivity? = null

    /**
     * Checks the live service proxy rather than boundToService, so this is false between
     * bindService and onServiceConnected.
     */
    override fun isBound(): Boolean {
        return inAppBillingService != null
    }

    /**
     * Resets all setup state, so a rebind needs a fresh setup call. The callbacks fire later from
     * the ServiceConnection; onDisconnected drops the proxy but leaves the setup flags as they
     * were.
     */
    override fun bind(onConnected: () -> Unit, onDisconnected: () -> Unit) {
        inAppBillingService = null
        needsUnbindAfterAsyncCall = false

        setupDone = false
        oneTimePurchasesSupported = false
        subscriptionsSupported = false
        subscriptionUpdatesSupported = false

        serviceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                inAppBillingService = IInAppBillingService.Stub.asInterface(service)
                onConnected()
            }

            override fun onServiceDisconnected(name: ComponentName) {
                inAppBillingService = null
                onDisconnected()
            }
        }

        // The explicit action plus package limit the bind to the store app's billing service.
        val serviceIntent = Intent("com.android.vending.billing.InAppBillingService.BIND")
        serviceIntent.`package` = "com.android.vending"

        serviceConnection?.let {
            // bindService's result records whether a binding exists, which unbind checks before
            // calling unbindService.
            boundToService = context.bindService(serviceIntent, it, Context.BIND_AUTO_CREATE)
        }
    }

    /**
     * While an async call runs, unbinding is only recorded for later. Otherwise it unbinds only
     * when a connection, a live proxy and a successful bind all exist, and does nothing if any of
     * these is missing.
     */
    override fun unbind() {
        if (asyncCallInProgress.get()) {
            needsUnbindAfterAsyncCall = true
        } else {
            serviceConnection?.let {
                inAppBillingService?.let {
                    if (boundToService) {
                        context.unbindService(serviceConnection)

                        serviceConnection = null
                        inAppBillingService = null
                    }
                }
            }
        }
    }

    override fun setup(onSuccess: (oneTimePurchasesSupported: Boolean, subscriptionsSupported: Boolean, subscriptionUpdatesSupported: Boolean) -> Unit, onFailure: (exception: StoreException) -> Unit) {
        // When the client is busy or not connected, this fails at once through onFailure without
        // starting background work.
        if (!checkReady(onFailure)) return

        onBackground { onMain ->
            try {
                // 0 is the billing service's OK response code
                oneTimePurchasesSupported =
                    inAppBillingService?.isBillingSupported(
                        API_VERSION, packageName, ProductType.ONE_TIME_PURCHASE.type
                    ) == 0
                subscriptionsSupported =
                    inAppBillingService?.isBillingSupported(
                        API_VERSION, packageName, ProductType.SUBSCRIPTION.type
                    ) == 0
                subscriptionUpdatesSupported =
                    inAppBillingService?.isBillingSupported(
                        API_VERSION_SUBSCRIPTION_UPDATE, packageName, ProductType.SUBSCRIPTION.type
                    ) == 0

                // If the service disappears during the probes, the ?. calls yield null, each flag
                // ends false, and setupDone stays false, while onSuccess still reports those
                // flags.
                setupDone = inAppBillingService != null

                // Passing true lowers asyncCallInProgress on the UI thread before onSuccess runs,
                // so the callback can start another call.
                onMain(true) {
                    onSuccess(oneTimePurchasesSupported, subscriptionsSupported, subscriptionUpdatesSupported)
                }
            } catch (e: Exception) {
                onMain(true) {
                    logError(TAG, e.message ?: e.toString())
                    onFailure(e.storeException())
                }
            }
        }
    }

    override fun isBillingSupported(type: ProductType, onSuccess: (isBillingSupported: Boolean) -> Unit, onFailure: (exception: StoreException) -> Unit) {
        if (!checkReady(onFailure)) return

        onBackground { onMain ->
            try {
                val isBillingSupported = inAppBillingService?.isBillingSupported(API_VERSION, packageName, type.type) ?: false
                onMain(true) {
                    // A response code of 0 means the type is supported; any other code, or a
                    // missing service (which yields false), gives false.
                    onSuccess(isBillingSupported == 0)
                }
            } catch (e: Exception) {
                onMain(true) {
                    logError(TAG, e.message ?: e.toString())
                    onFailure(e.storeException())
                }
            }
        }
    }

    /**
     * Splits the identifiers by their active flag and queries each group in its own getSkuDetails
     * call, skipping empty groups. For example, two inactive and three active SKUs make two calls,
     * and the inactive group's details come first in the result.
     */
    override fun getProducts(type: ProductType, productIdentifiers: List<ProductIdentifier>, onSuccess: (products: List<Product>) -> Unit, onFailure: (exception: StoreException) -> Unit) {
        if (!checkReady(onFailure)) return
        if (!checkSetupDone(onFailure)) return

        val inactiveSkuList = productIdentifiers.filter { !it.active }.map { it.sku }
        val activeSkuList = productIdentifiers.filter { it.active }.map { it.sku }

        val inactiveQuerySkus = Bundle()
        val activeQuerySkus = Bundle()

        // The Bundles are built on the calling thread; the lists are copied into ArrayList because
        // putStringArrayList takes that type.
        inactiveQuerySkus.putStringArrayList("ITEM_ID_LIST", ArrayList(inactiveSkuList))
        activeQuerySkus.putStringArrayList("ITEM_ID_LIST", ArrayList(activeSkuList))

        onBackground { onMain ->
            try {
                val inactiveDetailsList =
                    if (inactiveSkuList.isNotEmpty()) {
                        GetProductsResponse.from(
                            inAppBillingService?.getSkuDetails(
                                API_VERSION,
                                packageName,
                                type.type,
                                inactiveQuerySkus
                            )
                        ).detailsList}
                    else emptyList()
                val activeDetailsList =
                    if (activeSkuList.isNotEmpty()) {
                        GetProductsResponse.from(
                            inAppBillingService?.getSkuDetails(
                                API_VERSION,
                                packageName,
                                type.type,
                                activeQuerySkus
                            )
                        ).detailsList}
                    else emptyList()
                val combinedList = inactiveDetailsList + activeDetailsList

                onMain(true) {
                    onSuccess(combinedList)
                }
            } catch (e: Exception) {
                onMain(true) {
                    logError(TAG, e.message ?: e.toString())
                    onFailure(e.storeException())
                }
            }
        }
    }

    /**
     * The activity is stored before launchPurchaseFlow, which clears it again if any precondition
     * fails.
     */
    override fun buyProduct(product: Product, developerPayload: String, playStoreActivity: PlayStoreActivity, onSuccess: (purchase: Purchase, signature: String) -> Unit, onFailure: (exception: StoreException) -> Unit) {
        this.playStoreActivity = playStoreActivity
        launchPurchaseFlow(null, product, developerPayload, onSuccess, onFailure)
    }

    /**
     * Collects purchases only for the kinds that setup found supported, one-time purchases first
     * and then subscriptions, appending purchases and signatures in the same page order.
     */
    override fun getPurchases(onSuccess: (purchases: List<Purchase>, signatures: List<String>) -> Unit, onFailure: (exception: StoreException) -> Unit) {
        if (!checkReady(onFailure)) return
        if (!checkSetupDone(onFailure)) return

        onBackground { onMain ->
            try {
                val purchases = mutableListOf<Purchase>()
                val signatures = mutableListOf<String>()

                if (oneTimePurchasesSupported) {
                    val purchasesAndSignatures = getPurchasesAndSignatures(ProductType.ONE_TIME_PURCHASE)
                    purchases.addAll(purchasesAndSignatures.first)
                    signatures.addAll(purchasesAndSignatures.second)
                }
                if (subscriptionsSupported) {
                    val purchasesAndSignatures = getPurchasesAndSignatures(ProductType.SUBSCRIPTION)
                    purchases.addAll(purchasesAndSignatures.first)
                    signatures.addAll(purchasesAndSignatures.second)
                }

                onMain(true) {
                    onSuccess(purchases, signatures)
                }
            } catch (e: Exception) {
                onMain(true) {
                    logError(TAG, e.message ?: e.toString())
                    onFailure(e.storeException())
                }
            }
        }
    }

    override fun consumePurchase(purchaseToken: String, onSuccess: () -> Unit, onFailure: (exception: StoreException) -> Unit) {
        if (!checkReady(onFailure)) return
        if (!checkSetupDone(onFailure)) return

        // TODO consume via ... consumePurchase ... ?
        // TODO this is simply "not implemented", yet.
        onFailure(StoreError.NOT_IMPLEMENTED.exception())
    }

    /**
     * Works like buyProduct, but passes the current subscription so that launchPurchaseFlow asks
     * the service to replace its SKU.
     */
    override fun updateSubscription(current: Purchase, product: Product, developerPayload: String, playStoreActivity: PlayStoreActivity, onSuccess: (purchase: Purchase, signature: String) -> Unit, onFailure: (exception: StoreException) -> Unit) {
        this.playStoreActivity = playStoreActivity
        launchPurchaseFlow(current, product, developerPayload, onSuccess, onFailure)
    }

    /**
     * The checks run in order: busy or unbound, then setup, then support for the product kind,
     * then subscription-update support when replacing. Each failed check reports through onFailure
     * and drops playStoreActivity.
     */
    private fun launchPurchaseFlow(current: Purchase?, product: Product, developerPayload: String, onSuccess: (purchase: Purchase, signature: String) -> Unit, onFailure: (exception: StoreException) -> Unit) {
        if (!checkReady(onFailure)) { this.playStoreActivity = null; return}
        if (!checkSetupDone(onFailure)) { this.playStoreActivity = null; return}
        if (!checkSupported(product.type, onFailure)) { this.playStoreActivity = null; return }
        if ((current != null) && !checkSubscriptionUpdateSupported(onFailure)) { this.playStoreActivity = null; return }

        onBackground { onMain ->
            try {
                val buyIntentResponse =
                    if (current == null) {
                        GetBuyIntentResponse.from(
                            inAppBillingService?.getBuyIntent(API_VERSION, packageName, product.productId, product.type.type, developerPayload)
                        )
                    } else {
                        // Replacement uses the higher API version and sends the current productId
                        // as the only SKU to replace.
                        GetBuyIntentResponse.from(
                            inAppBillingService?.getBuyIntentToReplaceSkus(API_VERSION_SUBSCRIPTION_UPDATE, packageName, listOf(current.productId), product.productId, product.type.type, developerPayload)
                        )
                    }

                // Passing false keeps asyncCallInProgress raised after the intent launches; the
                // completion lambda lowers it when the activity result arrives, so no other call
                // can start during the purchase UI.
                onMain(false) {
                    playStoreActivity?.setCompletion { requestCode, data ->
                        try {
                            // Parsing the activity result may throw, which sends the flow to the
                            // onFailure branch below.
                            val buyIntentActivityResponse = GetBuyIntentActivityResponse.from(requestCode, data)

                            // The flag is lowered before onSuccess so the callback can issue
                            // further calls such as getPurchases; this may also perform a deferred
                            // unbind.
                            finishAsyncCallInProgress()

                            onSuccess(buyIntentActivityResponse.purchase, buyIntentActivityResponse.signature)
                        } catch (e: Exception) {
                            this.playStoreActivity = null

                            finishAsyncCallInProgress()

                            logError(TAG, e.message ?: e.toString())
                            onFailure(e.storeException())
                        }
                    }

                    // The completion is registered before the intent starts, so a result never
                    // arrives without a handler.
                    playStoreActivity?.startBuyIntent(buyIntentResponse.pendingIntent)
                }
            } catch (e: Exception) {
                // An error while getting the buy intent ends the async call here, because no
                // activity result will follow.
                onMain(true) {
                    this.playStoreActivity = null

                    logError(TAG, e.message ?: e.toString())
                    onFailure(e.storeException())
                }
            }
        }
    }

    /**
     * Pages through owned items: each response's continuationToken goes into the next request
     * until it is null, and every page's purchases and signatures are appended in order. This runs
     * on the background thread, and service errors propagate to the caller's catch.
     */
    @Throws(RemoteException::class)
    internal fun getPurchasesAndSignatures(productType: ProductType): Pair<List<Purchase>, List<String>> {
        val purchases = mutableListOf<Purchase>()
        val signatures = mutableListOf<String>()

        var continuationToken: String? = null
        do {
            val getPurchasesResponse = GetPurchasesResponse.from(
                inAppBillingService?.getPurchases(API_VERSION, packageName, productType.type, continuationToken)
            )

            getPurchasesResponse.purchases.forEach {
                purchases.add(it)
            }

            getPurchasesResponse.signatures.forEach {
                signatures.add(it)
            }

            continuationToken = getPurchasesResponse.continuationToken
        } while (continuationToken != null)

        return Pair(purchases, signatures)
    }

    /**
     * Busy is checked before connection, so a call made while another is running reports
     * STORE_ASYNC_CALL_IN_PROGRESS even if the service has also disconnected.
     */
    private fun checkReady(onFailure: (exception: StoreException) -> Unit): Boolean {
        if (asyncCallInProgress.get()) {
            onFailure(StoreError.STORE_ASYNC_CALL_IN_PROGRESS.exception())
            return false
        } else if (inAppBillingService == null) {
            onFailure(StoreError.STORE_SERVICE_NOT_READY.exception())
            return false
        } else {
            return true
        }
    }

    private fun checkSetupDone(onFailure: (exception: StoreException) -> Unit): Boolean {
        if (!setupDone) {
            onFailure(StoreError.STORE_SETUP_NOT_DONE.exception())
            return false
        } else {
            return true
        }
    }

    /**
     * Only the two known kinds are gated; any other ProductType passes.
     */
    private fun checkSupported(type: ProductType, onFailure: (exception: StoreException) -> Unit): Boolean {
        if ((type == ProductType.ONE_TIME_PURCHASE) && !oneTimePurchasesSupported) {
            onFailure(StoreError.STORE_NOT_SUPPORTED.exception())
            return false;
        } else if ((type == ProductType.SUBSCRIPTION) && !subscriptionsSupported) {
            onFailure(StoreError.STORE_NOT_SUPPORTED.exception())
            return false;
        } else {
            return true;
        }
    }

    private fun checkSubscriptionUpdateSupported(onFailure: (exception: StoreException) -> Unit): Boolean {
        return if (!subscriptionUpdatesSupported) {
            onFailure(StoreError.STORE_NOT_SUPPORTED.exception())
            false
        } else {
            true
        }
    }

    /**
     * Raises the busy flag, then runs background on an Anko worker thread and gives it an onMain
     * function. onMain(finish, block) posts block to the UI thread, lowering the flag first when
     * finish is true; passing false leaves lowering the flag to the caller, as the purchase flow
     * does. The synchronized block covers only setting the flag and scheduling the work, not the
     * work itself.
     */
    private fun onBackground(background: (((Boolean, () -> Unit) -> Unit)) -> Unit) {
        synchronized(asyncCallInProgress) {
            startAsyncCallInProgress()
            doAsync {
                background { finishAsyncCall, onMainCompletion ->
                    uiThread {
                        if (finishAsyncCall) {
                            finishAsyncCallInProgress()
                        }
                        onMainCompletion()
                    }
                }
            }
        }
    }

    private fun startAsyncCallInProgress() {
        asyncCallInProgress.set(true)
    }

    /**
     * Internal so the purchase completion can call it; the flag is lowered first so that
     * unbindIfNeeded sees no running call and can carry out a deferred unbind.
     */
    internal fun finishAsyncCallInProgress() {
        asyncCallInProgress.set(false)
        unbindIfNeeded()
    }

    /**
     * Does the same teardown as unbind, but only when an unbind was requested and no call is
     * running.
     */
    private fun unbindIfNeeded() {
        if (!asyncCallInProgress.get() && needsUnbindAfterAsyncCall) {
            serviceConnection?.let {
                inAppBillingService?.let {
                    if (boundToService) {
                        context.unbindService(serviceConnection)

                        serviceConnection = null
                        inAppBillingService = null
                    }
                }
            }
        }
    }
}
