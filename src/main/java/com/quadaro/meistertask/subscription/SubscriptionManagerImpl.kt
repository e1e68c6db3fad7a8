/*
 * Opens MeisterTask's subscription purchase screen after choosing a plan, purchase type and user.
 * The public suspend entry points read team membership and the current plan type. They then pass
 * this to the private present, which resolves the conversion feature and the user and starts
 * SubscribeActivity. presentProOrTrial chooses between the pro and trial screens, and it records
 * that the trial prompt was shown after either branch runs. The companion keeps its own lazily
 * built instance for callers that don't use injection.
 */
package com.quadaro.meistertask.subscription

import android.content.Context
import android.widget.Toast
import app.subscriptions.Subscription
import com.quadaro.meisterkit.common.MeisterProduct
import com.quadaro.meisterkit.subscriptions.SubscribeActivity
import com.quadaro.meisterkit.subscriptions.SubscriptionType
import com.quadaro.meisterkit.utils.ErrorReporter
import com.quadaro.meisterkit.utils.MKEnvironment
import com.quadaro.meistertask.subscription.plans.from
import com.quadaro.meistertask.subscription.util.SubscriptionPreference
import com.quadaro.shared.model.Plan
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.TeamRepository
import com.quadaro.shared.subscription.ConversionPoint
import com.quadaro.shared.subscription.MeisterTaskFeature
import com.quadaro.shared.util.MeistertaskLoginManager
import com.squareup.anvil.annotations.ContributesBinding
import logging.Logger
import app.registry.AppScope
import subscription.SubscriptionManager
import javax.inject.Inject

@ContributesBinding(AppScope::class)
class SubscriptionManagerImpl
@Inject constructor(
    private val personRepository: PersonRepository,
    private val teamRepository: TeamRepository,
) : SubscriptionManager {

    companion object {
        private var instance: SubscriptionManager? = null
        /**
         * Builds the instance once from the repositories' own getInstance singletons and reuses it
         * on later calls; this object is separate from any instance that injection creates.
         */
        fun getInstance(): SubscriptionManager {
            if (instance == null) {
                instance = SubscriptionManagerImpl(
                    personRepository = PersonRepository.getInstance(),
                    teamRepository = TeamRepository.getInstance(),
                )
            }
            return instance!!
        }
    }

    private fun present(
        context: Context,
        plan: Subscription.Plan,
        type: SubscriptionType?,
        renewProductIdentifier: MeisterTaskProductIdentifier? = null,
        feature: MeisterTaskFeature? = null,
        conversionPoint: ConversionPoint? = null,
        trigger: Subscription.Trigger? = null,
        isRealTeamMember: Boolean = false,
    ) {
        // With no feature passed, UNLIMITED_INTEGRATIONS is used, so every Subscription built
        // below carries a conversion feature.
        val featureImpl = feature?.feature(context) ?: MeisterTaskFeature.UNLIMITED_INTEGRATIONS.feature(context)

        // get user
        val user = MeisterTaskSubscriptionUser.from(personRepository.observeAll().value)
        // Without a loaded user no Subscription can be built, so the user sees a toast and the
        // null is logged and reported as a NullPointerException instead of being thrown.
        if (user == null) {
            Toast.makeText(context, "Please restart the app to pay.", Toast.LENGTH_LONG).show()

            val errorMessage = "Info: User was null for billing!"
            Logger.info(errorMessage)
            ErrorReporter.report(NullPointerException(errorMessage))
            return
        }

        // start subscribe activity
        SubscribeActivity.start(
            context = context,
            product = MeisterProduct.MeisterTask,
            subscription = Subscription(
                user = user,
                plan = plan,
                conversionFeature = featureImpl,
                product = MeisterProduct.MeisterTask,
                renewProductIdentifier = renewProductIdentifier,
                appName = "MeisterTask",
                conversionPoint = conversionPoint?.value,
                trigger = trigger,
                showTeamWebUpgrade = isRealTeamMember,
                type = type,
            ),
        )
    }

    // Returns without showing anything when the store has no products or the user is already pro;
    // otherwise it opens a TRIAL for the plan that matches the current plan type.
    private fun presentTrial(context: Context) {
        val environment = MKEnvironment.current

        if (environment.storeCoordinator.products.isEmpty()) {
            return
        }

        if (MeistertaskLoginManager.isUserPro()) {
            return
        }

        present(
            context = context,
            plan = environment.subscriptionPlans.from(MeistertaskLoginManager.getCurrentPlan().type),
            type = SubscriptionType.TRIAL,
        )
    }

    override suspend fun presentPro(
        context: Context,
        trigger: Subscription.Trigger?,
        conversionPoint: ConversionPoint?,
        type: SubscriptionType?,
        feature: MeisterTaskFeature?,
    ) {
        // Team membership decides whether the screen offers the team web upgrade.
        val isRealTeamMember = teamRepository.hasTeams()
        present(
            context = context,
            plan = MKEnvironment.current.subscriptionPlans.from(
                planType = MeistertaskLoginManager.getCurrentPlan().type,
                isBusinessRelated = feature?.let { MeisterTaskFeature.isAdvancedFeature(it) } ?: false,
            ),
            type = type,
            feature = feature,
            conversionPoint = conversionPoint,
            trigger = trigger,
            isRealTeamMember = isRealTeamMember,
        )
    }

    override suspend fun presentProOrTrial(context: Context) {
        val isRealTeamMember = teamRepository.hasTeams()
        // With no loaded user, nothing is shown and nothing is recorded.
        val user = MeisterTaskSubscriptionUser.from(personRepository.observeAll().value) ?: return
        val canStartTrial = MKEnvironment.current.subscriptionRepository
            .isTrialEligible(
                plan = MKEnvironment.current.subscriptionPlans.from(
                    planType = MeistertaskLoginManager.getCurrentPlan().type,
                ),
                user = user,
            )

        // Team members and users who can't start a trial get the pro screen, and all other users
        // get the trial. For example, a team member who is eligible for a trial still sees pro.
        if (isRealTeamMember || !canStartTrial) {
            presentPro(context)
        } else {
            presentTrial(context)
        }

        // This is recorded even when presentTrial returned early because there were no products or
        // the user was already pro.
        SubscriptionPreference.setTrialPresented()
    }

    override suspend fun presentRenew(context: Context, plan: Plan) {
        // The plan is resolved from the type of the plan passed in, not from the user's current
        // plan, and the renew product identifier is also derived from that plan.
        val p = MKEnvironment.current.subscriptionPlans.from(
            planType = plan.type,
        )

        val isRealTeamMember = teamRepository.hasTeams()

        present(
            context = context,
            plan = p,
            type = SubscriptionType.RENEW,
            renewProductIdentifier = MeisterTaskProductIdentifier.from(plan),
            isRealTeamMember = isRealTeamMember,
        )
    }
}
