/*
 * Builds the three subscription plans behind SubscriptionTiers: Pro, Pro with a trial, and
 * Business. Each plan pairs monthly and yearly product identifiers with a fixed name, a localized
 * title and a feature list. Every property is lazy, so strings are read from the Context on first
 * access and then kept. The Pro feature list is built once and shared by all three plans: the
 * trial puts a highlighted trial line in front of it, and Business puts its own three features in
 * front of it.
 */
package com.quadaro.meistertask.subscription.plans

import android.content.Context
import app.subscriptions.Subscription
import com.quadaro.meisterkit.subscriptions.SubscriptionTiers
import com.quadaro.meistertask.AppResources
import com.quadaro.meistertask.IconResources
import com.quadaro.shared.subscription.MeisterTaskFeature
import com.quadaro.meistertask.subscription.MeisterTaskProductIdentifier

/**
 * Subscription plans of the app: Pro (with and without a free trial) and Business.
 */
class NewMeisterTaskSubscriptionPlans(
    private val context: Context
) : SubscriptionTiers {

    /**
     * tierOneTrial is the only plan that is a trial (and the only one eligible for it).
     */
    override val tierOne: Subscription.Plan by lazy {
        // None of the three plans sets a separate trial product. Trial status is carried only by
        // the plan's isTrialEligible and isTrial flags.
        val products = Subscription.ProductIdentifiers(
            monthly = MeisterTaskProductIdentifier.ProMonthlyProductIdentifier2004(),
            yearly = MeisterTaskProductIdentifier.ProYearlyProductIdentifier2004(),
            trial = null,
        )

        Subscription.Plan(
            name = "Pro",
            translatedName = context.getString(AppResources.proTitle),
            features = proFeatures,
            productIdentifiers = products,
            isTrialEligible = false,
            isTrial = false
        )
    }

    /**
     * Uses the same Pro name and title as tierOne, but with the trial product identifiers and both
     * trial flags set to true. The type is nullable, yet this implementation always returns a
     * plan.
     */
    override val tierOneTrial: Subscription.Plan? by lazy {
        val products = Subscription.ProductIdentifiers(
            monthly = MeisterTaskProductIdentifier.ProMonthlyTrialProductIdentifier2004(),
            yearly = MeisterTaskProductIdentifier.ProYearlyTrialProductIdentifier2306(),
            trial = null,
        )

        // 14 is the format argument substituted into the trialDaysFeature string. Unlike the keyed
        // Pro entries, this feature has no MeisterTaskFeature key, and shouldHighlight marks it
        // for emphasis.
        val trialFeature = Subscription.Feature(
            title = context.getString(AppResources.trialDaysFeature, 14),
            shouldHighlight = true
        )

        // The trial line goes first, giving six features: the trial line followed by the five Pro
        // entries.
        Subscription.Plan(
            name = "Pro",
            translatedName = context.getString(AppResources.proTitle),
            features = listOf(trialFeature) + proFeatures,
            productIdentifiers = products,
            isTrialEligible = true,
            isTrial = true
        )
    }

    override val tierTwo: Subscription.Plan by lazy {
        val products = Subscription.ProductIdentifiers(
            monthly = MeisterTaskProductIdentifier.BusinessMonthlyProductIdentifier(),
            yearly = MeisterTaskProductIdentifier.BusinessYearlyProductIdentifier(),
            trial = null,
        )

        Subscription.Plan(
            name = "Business",
            translatedName = context.getString(AppResources.businessTitle),
            features = displayBusinessFeatures,
            productIdentifiers = products,
            isTrialEligible = false,
            isTrial = false
        )
    }

    /**
     * Declared after the plans that read it. This works only because both are lazy delegates, so
     * this delegate exists before any plan's block runs. Four entries carry a MeisterTaskFeature
     * key, and the last one, additionalProFeature, has none.
     */
    private val proFeatures: List<Subscription.Feature> by lazy {
        listOf(
            Subscription.Feature(
                key = MeisterTaskFeature.UNLIMITED_PROJECTS.toString(),
                title = context.getString(AppResources.unlimitedProjectsTitle),
                subtitle = context.getString(AppResources.unlimitedProjectsDescription),
                icon = IconResources.unlimitedProjects
            ),
            Subscription.Feature(
                key = MeisterTaskFeature.PRIVATE_PROJECTS.toString(),
                title = context.getString(AppResources.privateProjectsTitle),
                subtitle = context.getString(AppResources.privateProjectsDescription),
                icon = IconResources.privateProjects
            ),
            Subscription.Feature(
                key = MeisterTaskFeature.EXTERNAL_SHARING.toString(),
                title = context.getString(AppResources.externalSharingTitle),
                subtitle = context.getString(AppResources.externalSharingDescription),
                icon = IconResources.externalSharing
            ),
            Subscription.Feature(
                key = MeisterTaskFeature.CUSTOM_BACKGROUND_IMAGES.toString(),
                title = context.getString(AppResources.customBackgroundsTitle),
                subtitle = context.getString(AppResources.privateProjectsDescription),
                icon = IconResources.customBackgrounds
            ),
            Subscription.Feature(
                title = context.getString(AppResources.additionalProFeatureTitle),
                subtitle = context.getString(AppResources.additionalProFeatureDescription),
                icon = IconResources.additionalProFeature
            ),
        )
    }

    /**
     * Business features come first and then all Pro features, giving eight entries (3 + 5). A
     * mutable copy is built, so neither source list is changed.
     */
    private val displayBusinessFeatures: List<Subscription.Feature> by lazy {
        val list = businessFeatures.toMutableList()
        list.addAll(proFeatures)
        list
    }

    /**
     * The schedule and integrations entries add a learnMore caption, and subtasks has none.
     */
    private val businessFeatures: List<Subscription.Feature> by lazy {
        listOf(
            Subscription.Feature(
                key = MeisterTaskFeature.SUBTASK.toString(),
                title = context.getString(AppResources.subtasksTitle),
                subtitle = context.getString(AppResources.subtasksDescription),
                icon = IconResources.subtasks
            ),
            Subscription.Feature(
                key = MeisterTaskFeature.SCHEDULE.toString(),
                title = context.getString(AppResources.scheduleTitle),
                subtitle = context.getString(AppResources.scheduleDescription),
                icon = IconResources.schedule,
                caption = context.getString(AppResources.learnMore)
            ),
            Subscription.Feature(
                key = MeisterTaskFeature.UNLIMITED_INTEGRATIONS.toString(),
                title = context.getString(AppResources.unlimitedIntegrationsTitle),
                subtitle = context.getString(AppResources.unlimitedIntegrationsDescription),
                icon = IconResources.unlimitedIntegrations,
                caption = context.getString(AppResources.learnMore)
            )
        )
    }
}
