/*
 * Holds the app-wide purchase and subscription objects, built once by create and then reached
 * through the companion's current. create stores the new instance in current, builds the purchase
 * history repository and a StoreCoordinator around a Play Store billing client that uses that same
 * repository. subscriptionPlans is not set by create, so the caller must assign it before
 * subscriptionRepository is first read.
 */
package com.quadaro.meisterkit.utils

import android.content.Context
import com.quadaro.meisterkit.MeisterKitConfig
import com.quadaro.meisterkit.subscriptions.HistoryPurchaseRepository
import com.quadaro.meisterkit.subscriptions.SubscriptionTiers
import com.quadaro.meisterkit.topmindkit.storemind.AccountIdProvider
import com.quadaro.meisterkit.topmindkit.storemind.PlayStoreBillingClient
import com.quadaro.meisterkit.topmindkit.storemind.PurchaseVerifier
import com.quadaro.meisterkit.topmindkit.storemind.StoreCoordinator
import com.quadaro.meisterkit.topmindkit.storemind.model.ProductMapper
import com.quadaro.meisterkit.utils.remoteconfig.FirebaseRemoteConfig
import com.quadaro.meisterkit.utils.remoteconfig.RemoteConfigHolder
import subscription.SubscriptionResolver
import subscription.TrialSubscriptionResolver
import subscription2.ProductPurchase
import app.subscriptions.Subscription

class MKEnvironment(val productIdentifiers: List<ProductPurchase>) {
    lateinit var historyPurchaseRepository: HistoryPurchaseRepository
        private set

    lateinit var storeCoordinator: StoreCoordinator
        private set

    lateinit var subscriptionPlans: SubscriptionTiers

    private val config by lazy { RemoteConfigHolder(FirebaseRemoteConfig(MeisterKitConfig.remoteConfigDefaults)) }

    /**
     * Built on first access from storeCoordinator, subscriptionPlans and the current account's
     * file size formatter; reading it before both fields are assigned throws
     * UninitializedPropertyAccessException.
     */
    val subscriptionRepository: SubscriptionResolver by lazy { TrialSubscriptionResolver(storeCoordinator, subscriptionPlans, AccountEnvironment.current().fileSizeFormatter) }

    var purchaseState = Subscription.EMPTY

    /**
     * Returns a new LicenseChecker on every call, and needs storeCoordinator, so it works only
     * after create.
     */
    fun getLicenseChecker(): LicenseChecker = LicenseChecker(storeCoordinator, productIdentifiers)

    companion object {
        lateinit var current: MKEnvironment

        /**
         * Creates and stores a global MKEnvironment instance.
         */
        fun create(
            context: Context,
            purchaseVerifier: PurchaseVerifier,
            storeCoordinatorDataSource: AccountIdProvider,
            productIdentifiers: List<ProductPurchase>, defaultFreeTrialDays:Int
        ): MKEnvironment {
            return MKEnvironment(productIdentifiers).also {
                // current is assigned before the fields below, so it already points to this
                // instance while they are being set.
                current = it
                it.historyPurchaseRepository = HistoryPurchaseRepository(context)
                val packageName = context.packageName

                it.storeCoordinator = StoreCoordinator(
                    storeClient = PlayStoreBillingClient(
                        packageName,
                        context,
                        ProductMapper()
                    ),
                    purchaseVerifier = purchaseVerifier,
                    purchaseRepository = it.historyPurchaseRepository,
                    dataSource = storeCoordinatorDataSource,
                    defaultFreeTrialDays = defaultFreeTrialDays
                )
            }
        }
    }
}
