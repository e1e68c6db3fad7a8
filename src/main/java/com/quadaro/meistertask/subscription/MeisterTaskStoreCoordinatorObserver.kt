/*
 * Connects the app to the shared billing environment and reacts to its callbacks. init builds
 * MKEnvironment with a purchase verifier, an account-id provider, the product list and the plans,
 * registers this object as listener, then starts setup. A successful setup fetches subscription
 * products and may send the first stored purchase to the licence repository; failures are only
 * logged. init must run before coordinator is read, and teardown disconnects the coordinator of
 * the current environment.
 */
package com.quadaro.meistertask.subscription

import android.content.Context
import com.quadaro.meisterkit.topmindkit.storemind.AccountIdProvider
import com.quadaro.meisterkit.topmindkit.storemind.BillingListener
import com.quadaro.meisterkit.topmindkit.storemind.StoreCoordinator
import com.quadaro.meisterkit.topmindkit.storemind.model.ProductType
import com.quadaro.meisterkit.topmindkit.storemind.model.Purchase
import com.quadaro.meisterkit.utils.MKEnvironment
import com.quadaro.meisterkit.utils.sha256Hex
import com.quadaro.meistertask.subscription.plans.NewMeisterTaskSubscriptionPlans
import com.quadaro.shared.model.Plan
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.shared.util.licence.LicenceRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger

class MeisterTaskStoreCoordinatorObserver(
    val context: Context,
    val coroutineScope: CoroutineScope,
    private val licenceRepository: LicenceRepository,
    private val personRepository: PersonRepository
) : BillingListener {

    /**
     * Set only in init; reading it before init throws UninitializedPropertyAccessException.
     */
    lateinit var coordinator: StoreCoordinator

    /**
     * Returns this so construction and init can be chained in one expression.
     */
    fun init() : MeisterTaskStoreCoordinatorObserver {
        // Evaluated on every call, so the id follows whoever is logged in at that moment, and is
        // null when no user is current.
        val accountIdProvider: AccountIdProvider = object: AccountIdProvider {
            override fun getAccountId(): String? {
                return personRepository.currentUserId()?.toString()
            }
        }

        val purchaseVerifier = MeisterTaskPurchaseVerifier(context, coroutineScope, licenceRepository)
        MKEnvironment.create(
            context = context,
            purchaseVerifier = purchaseVerifier,
            storeCoordinatorDataSource = accountIdProvider,
            productIdentifiers = MeisterTaskProductIdentifier.all,
            defaultFreeTrialDays = DEFAULT_TRIAL_PERIOD
        ).apply {
            subscriptionPlans = NewMeisterTaskSubscriptionPlans(context)
        }

        coordinator = MKEnvironment.current.storeCoordinator
        // Registered before setup() so that the setupFinished callback reaches this object.
        coordinator.addListener(this)
        coordinator.setup()

        return this
    }

    /**
     * This observer takes no action on purchase results; licence updates start only from
     * verifyIfNeeded.
     */
    override fun purchaseOrUpgradeFinished(result: Any?) {}

    override fun setupFinished(exception: Exception?) {
        if (exception == null) {
            val productIds = MKEnvironment.current.productIdentifiers
            MKEnvironment.current.storeCoordinator.fetchProducts(ProductType.SUBSCRIPTION, productIds)

            verifyIfNeeded()
        } else {
            Logger.instance.error(exception, "StoreCoordinator setup failed")
        }
    }

    private fun verifyIfNeeded() {
        // Only the first purchase in the history is considered; with no purchases nothing is
        // verified.
        val purchase = MKEnvironment.current.historyPurchaseRepository.getPurchases().firstOrNull() ?: return

        val currentPlan = MeistertaskLoginManager.getCurrentPlan()
        val sessionInvalid = !MeistertaskLoginManager.isLoggedIn()
        // The plan implied by the product id is compared with the logged-in plan, e.g. a Business
        // yearly purchase while the current plan is Pro makes planChanged true.
        val planChanged = getPlanType(purchase) != currentPlan.type
        // Compared against the SHA-256 hex of the current user id; a purchase without a stored id
        // never counts as a mismatch, while any stored id mismatches when no user is current.
        val accountIdMismatch = purchase.obfuscatedAccountId?.let {
            it != personRepository.currentUserId()?.toString()?.sha256Hex()
        } ?: false

        // Only purchases of the current account are verified, and only when the session or the plan is out of date
        if (accountIdMismatch || (!planChanged && !sessionInvalid)) {
            Logger.instance.info("verify purchase $accountIdMismatch $sessionInvalid $planChanged")
            return
        }

        // Runs asynchronously on the supplied scope with empty success and failure callbacks, so
        // the outcome is not reported here.
        coroutineScope.launch {
            licenceRepository.updateLicence(purchase.purchaseToken, context, purchase.productId, {}, {})
        }
    }

    /**
     * Every listed Pro id, with or without trial, maps to Pro, the two Business ids to Business,
     * and any other id falls back to Basic.
     */
    private fun getPlanType(purchase: Purchase) =
        when (purchase.productId) {
            MeisterTaskProductIdentifier.ProMonthlyTrialProductIdentifier2004().productId -> Plan.Type.Pro
            MeisterTaskProductIdentifier.ProMonthlyProductIdentifier2004().productId -> Plan.Type.Pro
            MeisterTaskProductIdentifier.ProYearlyProductIdentifier2004().productId -> Plan.Type.Pro
            MeisterTaskProductIdentifier.ProMonthlyTrialProductIdentifier().productId -> Plan.Type.Pro
            MeisterTaskProductIdentifier.ProMonthlyProductIdentifier().productId -> Plan.Type.Pro
            MeisterTaskProductIdentifier.ProYearlyProductIdentifier().productId -> Plan.Type.Pro
            MeisterTaskProductIdentifier.BusinessMonthlyProductIdentifier().productId -> Plan.Type.Business
            MeisterTaskProductIdentifier.BusinessYearlyProductIdentifier().productId -> Plan.Type.Business
            else -> Plan.Type.Basic
        }


    /**
     * A successful fetch needs no action here; only failures are logged.
     */
    override fun fetchProductsFinished(exception: Exception?) {
        if (exception != null) {
            Logger.instance.error(exception,"StoreCoordinator fetch products failed")
        }
    }

    companion object {
        private const val DEFAULT_TRIAL_PERIOD = 14

        /**
         * Acts on whatever coordinator the current environment holds, not on a particular observer
         * instance.
         */
        fun teardown() {
            MKEnvironment.current.storeCoordinator.disconnect()
        }
    }
}
