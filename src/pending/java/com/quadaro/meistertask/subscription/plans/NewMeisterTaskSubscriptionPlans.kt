package com.quadaro.meistertask.subscription.plans

import android.content.Context
import com.quadaro.meisterkit.subscriptions.SubscriptionPlans
import com.quadaro.meisterkit.subscriptions.model.SubscriptionInfo
import com.quadaro.meistertask.AppResources
import com.quadaro.meistertask.IconResources
import com.quadaro.meistertask.subscription.MeisterTaskFeature
import com.quadaro.meistertask.subscription.MeisterTaskProductIdentifier

/**
 * Subscription plans of the app: Pro (with and without a free trial) and Business.
 */
class NewMeisterTaskSubscriptionPlans(
    private val context: Context
) : SubscriptionPlans {

    /**
     * This is the only plan marked popular. tierOneTrial is the only plan with hasAutoFreeTrial
     * set to true.
     */
    override val tierOne: SubscriptionInfo.Plan by lazy {
        val products = SubscriptionInfo.Products(
            monthlyProduct = MeisterTaskProductIdentifier.ProMonthlyProductIdentifier2004(),
            annually = MeisterTaskProductIdentifier.ProYearlyProductIdentifier2004()
        )

        SubscriptionInfo.Plan(
            identifier = "Pro",
            title = context.getString(AppResources.proTitle),
            features = proFeatures,
            products = products,
            isPopular = true,
            hasAutoFreeTrial = false
        )
    }

    override val tierOneTrial: SubscriptionInfo.Plan by lazy {
        val products = SubscriptionInfo.Products(
            monthlyProduct = MeisterTaskProductIdentifier.ProMonthlyTrialProductIdentifier2004(),
            annually = MeisterTaskProductIdentifier.ProYearlyTrialProductIdentifier2306()
        )

        // The 14 fills the day count in the trial string. This bold entry goes first, ahead of the
        // five Pro features, for six in total.
        val trialFeature = SubscriptionInfo.FeatureInfo(
            title = context.getString(AppResources.trialDaysFeature, 14),
            isBold = true
        )

        // This shares the identifier "Pro" and the title with tierOne. Only the products, the
        // leading trial feature and the two flags differ, so the identifier alone cannot tell the
        // two plans apart.
        SubscriptionInfo.Plan(
            identifier = "Pro",
            title = context.getString(AppResources.proTitle),
            features = listOf(trialFeature) + proFeatures,
            products = products,
            isPopular = false,
            hasAutoFreeTrial = true
        )
    }

    override val tierTwo: SubscriptionInfo.Plan by lazy {
        val products = SubscriptionInfo.Products(
            monthlyProduct = MeisterTaskProductIdentifier.BusinessMonthlyProductIdentifier(),
            annually = MeisterTaskProductIdentifier.BusinessYearlyProductIdentifier()
        )

        SubscriptionInfo.Plan(
            identifier = "Business",
            title = context.getString(AppResources.businessTitle),
            features = displayBusinessFeatures,
            products = products,
            isPopular = false,
            hasAutoFreeTrial = false
        )
    }

    /**
     * All three plans share this list. Being lazy, its strings are read from the context once, on
     * first access, and then kept for the life of this instance. The last entry has no id, so it
     * maps to no MeisterTaskFeature.
     */
    private val proFeatures: List<SubscriptionInfo.FeatureInfo> by lazy {
        listOf(
            SubscriptionInfo.FeatureInfo(
                id = MeisterTaskFeature.UNLIMITED_PROJECTS.toString(),
                title = context.getString(AppResources.unlimitedProjectsTitle),
                description = context.getString(AppResources.unlimitedProjectsDescription),
                icon = IconResources.unlimitedProjects
            ),
            SubscriptionInfo.FeatureInfo(
                id = MeisterTaskFeature.PRIVATE_PROJECTS.toString(),
                title = context.getString(AppResources.privateProjectsTitle),
                description = context.getString(AppResources.privateProjectsDescription),
                icon = IconResources.privateProjects
            ),
            SubscriptionInfo.FeatureInfo(
                id = MeisterTaskFeature.EXTERNAL_SHARING.toString(),
                title = context.getString(AppResources.externalSharingTitle),
                description = context.getString(AppResources.externalSharingDescription),
                icon = IconResources.externalSharing
            ),
            SubscriptionInfo.FeatureInfo(
                id = MeisterTaskFeature.CUSTOM_BACKGROUND_IMAGES.toString(),
                title = context.getString(AppResources.customBackgroundsTitle),
                description = context.getString(AppResources.privateProjectsDescription),
                icon = IconResources.customBackgrounds
            ),
            SubscriptionInfo.FeatureInfo(
                title = context.getString(AppResources.additionalProFeatureTitle),
                description = context.getString(AppResources.additionalProFeatureDescription),
                icon = IconResources.additionalProFeature
            ),
        )
    }

    /**
     * Business lists its own three features ahead of all five Pro ones, giving 3 + 5 = 8 entries.
     * A copy is extended, so businessFeatures itself keeps its three.
     */
    private val displayBusinessFeatures: List<SubscriptionInfo.FeatureInfo> by lazy {
        val list = businessFeatures.toMutableList()
        list.addAll(proFeatures)
        list
    }

    /**
     * Two of these entries carry a learn-more label and the first does not.
     */
    private val businessFeatures: List<SubscriptionInfo.FeatureInfo> by lazy {
        listOf(
            SubscriptionInfo.FeatureInfo(
                id = MeisterTaskFeature.SUBTASK.toString(),
                title = context.getString(AppResources.subtasksTitle),
                description = context.getString(AppResources.subtasksDescription),
                icon = IconResources.subtasks
            ),
            SubscriptionInfo.FeatureInfo(
                id = MeisterTaskFeature.SCHEDULE.toString(),
                title = context.getString(AppResources.scheduleTitle),
                description = context.getString(AppResources.scheduleDescription),
                icon = IconResources.schedule,
                learnMoreLabel = context.getString(AppResources.learnMore)
            ),
            SubscriptionInfo.FeatureInfo(
                id = MeisterTaskFeature.UNLIMITED_INTEGRATIONS.toString(),
                title = context.getString(AppResources.unlimitedIntegrationsTitle),
                description = context.getString(AppResources.unlimitedIntegrationsDescription),
                icon = IconResources.unlimitedIntegrations,
                learnMoreLabel = context.getString(AppResources.learnMore)
            )
        )
    }
}
