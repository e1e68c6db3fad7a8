/*
 * Holds app-wide subscription state and joins a Play Store client, the given purchase verifier and
 * a history repository into one store coordinator. initialize must run before current,
 * historyPurchaseRepository or storeCoordinator are read, since all three are lateinit and throw
 * until assigned.
 */
package com.quadaro.meisterkit.subscriptions

import android.content.Context
import com.quadaro.meisterkit.subscriptions.model.Subscription
import com.quadaro.meisterkit.topmindkit.storemind.PlayStoreClient
import com.quadaro.meisterkit.topmindkit.storemind.PurchaseVerifier
import com.quadaro.meisterkit.topmindkit.storemind.StoreClient
import com.quadaro.meisterkit.topmindkit.storemind.StoreCoordinator
import com.quadaro.meisterkit.topmindkit.storemind.model.ProductIdentifier
import com.quadaro.meisterkit.topmindkit.storemind.repository.PurchaseRepository
import kotlin.jvm.JvmStatic

/**
 * Shared, application wide object with subscription status.
 */
class SubscribeEnvironment(
    val context: Context,
    val productIdentifiers: List<ProductIdentifier>
) {

    /**
     * Set only by initialize; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var historyPurchaseRepository: HistoryPurchaseRepository
        private set

    lateinit var storeCoordinator: StoreCoordinator
        private set

    /** Current user subscription */
    var subscription: Subscription = Subscription.empty

    companion object {
        /**
         * Initialize the Environment and create the [current] [SubscribeEnvironment].
         * @param productIdentifiers list of supported [ProductIdentifier]s
         */
        @JvmStatic
        fun initialize(context: Context, purchaseVerifier: PurchaseVerifier, productIdentifiers: List<ProductIdentifier>) {
            // current is assigned first so the next lines can fill its lateinit fields; calling
            // initialize again replaces the instance and resets subscription to empty.
            current = SubscribeEnvironment(context, productIdentifiers)
            current.historyPurchaseRepository = HistoryPurchaseRepository(context)

            val storeClient: StoreClient = PlayStoreClient(context.packageName, context)
            // The coordinator receives the same repository instance stored on current, so both see
            // one purchase history.
            val historyPurchaseRepository: PurchaseRepository = current.historyPurchaseRepository
            // Built last because it needs the repository assigned above.
            current.storeCoordinator = StoreCoordinator(storeClient, purchaseVerifier, historyPurchaseRepository)
        }

        /**
         * SubscribeEnvironment to be used
         */
        lateinit var current: SubscribeEnvironment
    }
}
