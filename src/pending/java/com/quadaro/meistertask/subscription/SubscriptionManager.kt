/*
 * Connects MeisterTask to the shared store layer and opens the subscription screens. init builds a
 * purchase verifier and an account-id provider, picks a presentation variant, initializes
 * MKEnvironment, registers the plan sets per variant, and starts the store coordinator with this
 * manager as its listener. When setup succeeds, subscription products are fetched and the first
 * stored purchase is re-verified with the server if the local plan disagrees with it. The
 * companion methods pick trial, pro or renewal and all go through present, which builds a
 * SubscriptionInfo and opens SubscribeActivity. The companion reads MKEnvironment.getInstance(),
 * so init has to have run before any of it is used.
 */
package com.quadaro.meistertask.subscription

import android.content.Context
import android.widget.Toast

import com.quadaro.meisterkit.common.MeisterProduct
import com.quadaro.meisterkit.enums.SubscriptionPresentationVariant
import com.quadaro.meisterkit.subscriptions.SubscribeActivity
import com.quadaro.meisterkit.subscriptions.SubscriptionType
import com.quadaro.meisterkit.subscriptions.model.SubscriptionInfo
import com.quadaro.meisterkit.topmindkit.storemind.AccountIdProvider
import com.quadaro.meisterkit.topmindkit.storemind.StoreCoordinator
import com.quadaro.meisterkit.topmindkit.storemind.StoreCoordinatorListener
import com.quadaro.meisterkit.topmindkit.storemind.model.ProductType
import com.quadaro.meisterkit.topmindkit.storemind.model.Purchase
import com.quadaro.meisterkit.utils.AccountIdObfuscator
import com.quadaro.meisterkit.utils.CrashReporter
import com.quadaro.meisterkit.utils.MKEnvironment
import com.quadaro.meistertask.subscription.plans.MeisterTaskSubscriptionPlans
import com.quadaro.meistertask.subscription.plans.NewMeisterTaskSubscriptionPlans
import com.quadaro.meistertask.subscription.plans.from
import com.quadaro.meistertask.subscription.util.SubscriptionPreference
import com.quadaro.shared.model.Plan
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.TeamRepository
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.shared.util.licence.LicenceRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import logging.Logger

class SubscriptionManager(
    val context: Context,
    val coroutineScope: CoroutineScope,
    private val licenceRepository: LicenceRepository,
    private val personRepository: PersonRepository
) : StoreCoordinatorListener {

    fun init(): SubscriptionManager {
        // The verifier shares this manager's coroutine scope and licence repository, so its
        // verification work runs in the same scope as the re-verification in verifyIfNeeded.
        val purchaseVerifier = MeisterTaskPurchaseVerifier(context, coroutineScope, licenceRepository)
        val accountIdProvider = object : AccountIdProvider {
            override fun getAccountId(): String? {
                // The elvis return leaves getAccountId with null when there is no current person;
                // otherwise the id becomes a string, for example 42 gives "42".
                return "${personRepository.currentPersonId() ?: return null}"
            }
        }

        // The illustration flag on the team repository takes priority over the variant stored in
        // SubscriptionPreference.
        val subscriptionVariant =
            if (TeamRepository.getInstance().isIllustrationVariantEnabled()) SubscriptionPresentationVariant.ILLUSTRATION else SubscriptionPreference.upgradeScreenVariant
        val storeCoordinator = MKEnvironment.initialize(
            context,
            purchaseVerifier,
            accountIdProvider,
            MeisterTaskProductIdentifier.getAll(),
            DEFAULT_TRIAL_PERIOD,
            subscriptionVariant
        )

        // FEATURE_LIST and ILLUSTRATION share this one instance, while CONTROL gets the old plan
        // set.
        val newSubscriptionPlans = NewMeisterTaskSubscriptionPlans(context)
        storeCoordinator.setSubscriptionPlans(
            mapOf(
                SubscriptionPresentationVariant.CONTROL to MeisterTaskSubscriptionPlans.OldSubscriptionPlans(context),
                SubscriptionPresentationVariant.FEATURE_LIST to newSubscriptionPlans,
                SubscriptionPresentationVariant.ILLUSTRATION to newSubscriptionPlans
            )
        )

        // The coordinator is read back from MKEnvironment, and the listener is set before start so
        // that the setupFinished callback reaches this manager.
        coordinator = MKEnvironment.getInstance().storeCoordinator()
        coordinator.setListener(this)
        coordinator.start()

        return this
    }

    /**
     * Set only in init, so reading it before init throws UninitializedPropertyAccessException.
     */
    lateinit var coordinator: StoreCoordinator

    override fun setupFinished(exception: Exception?) {
        if (exception == null) {
            val productIdentifiers = MKEnvironment.getInstance().productIdentifiers()
            // Loading products here is what makes the products list that presentTrial checks
            // non-empty; before this call finishes, trial requests are dropped.
            MKEnvironment.getInstance().storeCoordinator().fetchProducts(ProductType.SUBSCRIPTION, productIdentifiers)
            verifyIfNeeded()
        } else {
            Logger.error(exception, "StoreCoordinator setup failed")
        }
    }

    /**
     * Pro and Business ids from both identifier sets map to their plan type; any other product id
     * falls back to Basic.
     */
    private fun getPlanType(purchase: Purchase): Plan.Type {
        return when (purchase.productId) {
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
    }

    private fun verifyIfNeeded() {
        // Only the first stored purchase is checked, and with no purchases nothing happens.
        val purchase = MKEnvironment.getInstance().purchaseStore().purchases().firstOrNull() ?: return
        val plan = MeistertaskLoginManager.currentPlan()
        val notSubscribed = !MeistertaskLoginManager.hasSubscription()
        val wrongPlanType = getPlanType(purchase) != plan.type
        val wrongUserId =
            (purchase.obfuscatedAccountId != null && purchase.obfuscatedAccountId != personRepository.currentPersonId()
                ?.toString()?.let { AccountIdObfuscator.obfuscate(it) })
        // For example, a local Basic plan with a Pro yearly purchase by the same user gives
        // wrongPlanType true and sends the purchase for verification. A Pro plan with a Pro
        // purchase is only logged.
        if ((notSubscribed || wrongPlanType) && !wrongUserId) {
            // Runs without waiting, and the empty callbacks ignore the outcome.
            coroutineScope.launch {
                licenceRepository.verifyPurchase(
                    purchaseToken = purchase.purchaseToken,
                    context = context,
                    productId = purchase.productId,
                    onSuccess = {},
                    onError = {}
                )
            }
        } else {
            Logger.log("verify purchase $wrongUserId $notSubscribed $wrongPlanType")
        }
    }

    override fun purchaseOrUpgradeFinished(result: Any?) {
    }

    /**
     * A failed fetch is only logged and not retried here, so products stay empty and presentTrial
     * keeps returning early.
     */
    override fun fetchProductsFinished(exception: Exception?) {
        if (exception != null) {
            Logger.error(exception, "StoreCoordinator fetch products failed")
        }
    }

    companion object {
        /**
         * Passed to MKEnvironment.initialize in init as the trial period.
         */
        private const val DEFAULT_TRIAL_PERIOD = 14

        /**
         * Goes through MKEnvironment rather than an instance, so it can be called statically, but
         * only after init has set up the environment.
         */
        fun teardown() {
            MKEnvironment.getInstance().storeCoordinator().teardown()
        }

        private fun present(
            context: Context,
            plan: SubscriptionInfo.SubscriptionPlan,
            feature: MeisterTaskFeature?,
            type: SubscriptionType,
            renewProductIdentifier: MeisterTaskProductIdentifier? = null,
            conversionPoint: ConversionPoint? = null,
            trigger: SubscriptionInfo.Trigger? = null,
            isRealTeamMember: Boolean = false
        ) {
            val defaultFeature = MeisterTaskFeature.UNLIMITED_INTEGRATIONS
            // A null feature is shown as UNLIMITED_INTEGRATIONS, which is the case for renewals.
            val featureInfo = (feature ?: defaultFeature).feature(context)

            // The user is built from the current person's value; if that gives null, no page opens
            // and the user sees a restart toast.
            val user =
                MeisterTaskSubscriptionUser.from(PersonRepository.getInstance().currentPerson().value)
            if (user != null) {
                val meisterProduct = MeisterProduct.MeisterTask
                val subscriptionInfo =
                    SubscriptionInfo(
                        user,
                        plan,
                        featureInfo,
                        meisterProduct,
                        renewProductIdentifier,
                        "MeisterTask",
                        conversionPoint?.value,
                        trigger,
                        isRealTeamMember,
                        type
                    )
                SubscribeActivity.openSubscribePage(context, meisterProduct, subscriptionInfo)
            } else {
                Toast.makeText(context, "Please restart the app to pay.", Toast.LENGTH_LONG).show()
                Logger.log("Info: User was null for billing!")
                // A synthetic NullPointerException is reported so this case appears in crash
                // reports without crashing the app.
                CrashReporter.report(NullPointerException("Info: User was null for billing!"))
            }
        }

        /**
         * Presents the start trial page of the [SubscribeActivity]. This method also checks first if
         * that page should get shown or not.
         */
        private fun presentTrial(context: Context) {
            // Products are only filled once setupFinished has fetched them.
            if (MKEnvironment.getInstance().storeCoordinator().products().isEmpty()) {
                // nothing to offer without loaded products
                return
            }

            // Users who already have a subscription are not offered a trial.
            if (MeistertaskLoginManager.hasSubscription()) return
            // The plan set comes from the current plan type alone, with UNLIMITED_PROJECTS as the
            // feature shown.
            present(
                context,
                MKEnvironment.getInstance().subscriptionPlans().from(
                    MeistertaskLoginManager.currentPlan().type
                ),
                MeisterTaskFeature.UNLIMITED_PROJECTS,
                SubscriptionType.TRIAL
            )
        }

        /**
         * Presents the activity instantly on the pro page.
         */
        @JvmOverloads
        suspend fun presentPro(
            context: Context,
            feature: MeisterTaskFeature? = MeisterTaskFeature.UNLIMITED_PROJECTS,
            type: SubscriptionType = SubscriptionType.SUBSCRIBE,
            point: ConversionPoint? = null,
            trigger: SubscriptionInfo.Trigger? = null
        ) {
            // Whether the user is a real team member goes into SubscriptionInfo, and
            // presentProOrTrial uses the same check to rule out the trial.
            val isRealTeam = TeamRepository.getInstance().isRealTeamMember()
            // isBusinessFeature lets a business-only feature choose the business plan instead of
            // pro.
            present(
                context,
                MKEnvironment.getInstance().subscriptionPlans().from(
                    MeistertaskLoginManager.currentPlan().type,
                    MeisterTaskFeature.isBusinessFeature(feature)
                ),
                feature,
                type,
                conversionPoint = point,
                trigger = trigger,
                isRealTeamMember = isRealTeam
            )
        }

        /**
         * Decides in the first instance if we should open the normal subscription or the
         * trial-version of it.
         *
         * @param context the current context, used for presentation
         */
        suspend fun presentProOrTrial(context: Context) {
            val isRealTeamMember = TeamRepository.getInstance().isRealTeamMember()
            // With no current person this returns before anything is shown or marked as presented.
            val user = MeisterTaskSubscriptionUser
                .from(PersonRepository.getInstance().currentPerson().value) ?: return

            val isTrialAvailable = MKEnvironment.getInstance().trialChecker().isTrialAvailable(
                MKEnvironment.getInstance().subscriptionPlans().from(
                    MeistertaskLoginManager.currentPlan().type
                ),
                user
            )

            // Only users who are not real team members and for whom the trial checker allows a
            // trial are routed to the trial. Everyone else gets the pro page with the
            // UNLIMITED_PROJECTS conversion point.
            if (!isRealTeamMember && isTrialAvailable) {
                presentTrial(context)
            } else {
                presentPro(context, point = ConversionPoint.UNLIMITED_PROJECTS)
            }

            // This is marked even when presentTrial returned early because products were not
            // loaded or the user already subscribes.
            SubscriptionPreference.setTrialPresented()
        }

        /**
         * Used to renew an existing subscription.
         */
        suspend fun presentRenew(
            context: Context,
            plan: Plan
        ) {
            // features are not relevant for renewal
            val sub =
                MKEnvironment.getInstance().subscriptionPlans().from(plan.type)
            // The renew product identifier is derived from the plan being renewed, and no feature
            // or trigger is passed.
            val isRealTeamMember = TeamRepository.getInstance().isRealTeamMember()
            present(
                context = context,
                plan = sub,
                feature = null,
                type = SubscriptionType.RENEW,
                renewProductIdentifier = MeisterTaskProductIdentifier.from(plan),
                trigger = null,
                isRealTeamMember = isRealTeamMember
            )
        }
    }
}
