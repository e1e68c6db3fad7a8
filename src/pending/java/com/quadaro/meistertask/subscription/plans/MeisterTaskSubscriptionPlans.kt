/*
 * Builds the three plan tiers for the subscription screens: Pro, Pro with trial, and Business.
 * Each tier pairs monthly and yearly product identifiers with localized texts and a feature list.
 * Every value is a lazy property, so strings are read from the given context on first access and
 * then cached for the object's lifetime. The feature lists are shared: both Pro tiers reuse
 * proFeatures, and Business puts its own entries first and appends the Pro ones.
 */
package com.quadaro.meistertask.subscription.plans

import android.content.Context
import com.quadaro.meisterkit.subscriptions.SubscriptionTiers
import com.quadaro.meistertask.DrawableResources
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.subscription.MeisterTaskProductIdentifier
import com.quadaro.shared.subscription.MeisterTaskFeature
import app.subscriptions.Subscription.Feature
import app.subscriptions.Subscription.Plan2
import app.subscriptions.Subscription.ProductIdentifiers

class MeisterTaskSubscriptionPlans(private val context: Context) : SubscriptionTiers {

    /**
     * Current Pro plan, marked as latest and not trial eligible; its features are exactly the five
     * Pro entries.
     */
    override val tierOne: Plan2 by lazy {
        val identifiers = ProductIdentifiers(
            monthly = MeisterTaskProductIdentifier.ProMonthlyProductIdentifier2004(),
            yearly = MeisterTaskProductIdentifier.ProYearlyProductIdentifier2004()
        )
        Plan2(
            name = "Pro",
            description = context.getString(ResourceIds.proPlanDescription),
            features = proFeatures,
            productIdentifiers = identifiers,
            isLatest = true,
            isTrialApplicable = false
        )
    }

    /**
     * Trial variant of Pro and the only tier with isTrialApplicable set; its yearly identifier
     * comes from a different identifier class than its monthly one.
     */
    override val tierOneTrial: Plan2 by lazy {
        val identifiers = ProductIdentifiers(
            monthly = MeisterTaskProductIdentifier.ProMonthlyTrialProductIdentifier2004(),
            yearly = MeisterTaskProductIdentifier.ProYearlyTrialProductIdentifier2306()
        )
        // Trial info entry shown before the Pro features, with a 14 day trial duration
        val info14DaysFeature = Feature(
            title = context.getString(ResourceIds.trialDaysInfo, 14),
            isTrial = true
        )
        // Six features in total: the trial note first, then the five Pro entries in their usual
        // order.
        Plan2(
            name = "Pro",
            description = context.getString(ResourceIds.proPlanDescription),
            features = listOf(info14DaysFeature) + proFeatures,
            productIdentifiers = identifiers,
            isLatest = false,
            isTrialApplicable = true
        )
    }

    /**
     * Business plan, neither latest nor trial eligible; it shows eight features, the three
     * Business ones before the five Pro ones.
     */
    override val tierTwo: Plan2 by lazy {
        val identifiers = ProductIdentifiers(
            monthly = MeisterTaskProductIdentifier.BusinessMonthlyProductIdentifier(),
            yearly = MeisterTaskProductIdentifier.BusinessYearlyProductIdentifier()
        )
        Plan2(
            name = "Business",
            description = context.getString(ResourceIds.businessPlanDescription),
            features = displayBusinessFeatures,
            productIdentifiers = identifiers,
            isLatest = false,
            isTrialApplicable = false
        )
    }

    /**
     * Five entries shared by every tier. The first four use the toString of a MeisterTaskFeature
     * value as identifier, and the last one has no identifier.
     */
    private val proFeatures: List<Feature> by lazy {
        listOf(
            Feature(
                identifier = MeisterTaskFeature.UNLIMITED_PROJECTS.toString(),
                title = context.getString(ResourceIds.unlimitedProjectsTitle),
                description = context.getString(ResourceIds.unlimitedProjectsDescription),
                iconSmall = DrawableResources.unlimitedProjectsIcon
            ),
            Feature(
                identifier = MeisterTaskFeature.PRIVATE_PROJECTS.toString(),
                title = context.getString(ResourceIds.privateProjectsTitle),
                description = context.getString(ResourceIds.privateProjectsDescription),
                iconSmall = DrawableResources.privateProjectsIcon
            ),
            Feature(
                identifier = MeisterTaskFeature.EXTERNAL_SHARING.toString(),
                title = context.getString(ResourceIds.externalSharingTitle),
                description = context.getString(ResourceIds.externalSharingDescription),
                iconSmall = DrawableResources.externalSharingIcon
            ),
            Feature(
                identifier = MeisterTaskFeature.CUSTOM_BACKGROUND_IMAGES.toString(),
                title = context.getString(ResourceIds.customBackgroundImagesTitle),
                description = context.getString(ResourceIds.privateProjectsDescription),
                iconSmall = DrawableResources.customBackgroundImagesIcon
            ),
            // Display-only entry without a feature identifier
            Feature(
                title = context.getString(ResourceIds.additionalFeatureTitle),
                description = context.getString(ResourceIds.additionalFeatureDescription),
                iconSmall = DrawableResources.additionalFeatureIcon
            )
        )
    }

    /**
     * Copies businessFeatures into a new mutable list before appending, so neither source list is
     * changed. The resulting order is subtask, schedule, unlimited integrations, then the Pro
     * entries. Reading businessFeatures here works even though it is declared further down,
     * because both properties are lazy and only initialize on first read.
     */
    private val displayBusinessFeatures: List<Feature> by lazy {
        businessFeatures.toMutableList().also { it.addAll(proFeatures) }
    }

    /**
     * Business-only entries; schedule and unlimited integrations also carry the business feature
     * website string, and subtask does not.
     */
    private val businessFeatures: List<Feature> by lazy {
        listOf(
            Feature(
                identifier = MeisterTaskFeature.SUBTASK.toString(),
                title = context.getString(ResourceIds.subtaskTitle),
                description = context.getString(ResourceIds.subtaskDescription),
                iconSmall = DrawableResources.subtaskIcon
            ),
            Feature(
                identifier = MeisterTaskFeature.SCHEDULE.toString(),
                title = context.getString(ResourceIds.scheduleTitle),
                description = context.getString(ResourceIds.scheduleDescription),
                iconSmall = DrawableResources.scheduleIcon,
                website = context.getString(ResourceIds.businessFeatureWebsite)
            ),
            Feature(
                identifier = MeisterTaskFeature.UNLIMITED_INTEGRATIONS.toString(),
                title = context.getString(ResourceIds.unlimitedIntegrationsTitle),
                description = context.getString(ResourceIds.unlimitedIntegrationsDescription),
                iconSmall = DrawableResources.unlimitedIntegrationsIcon,
                website = context.getString(ResourceIds.businessFeatureWebsite)
            )
        )
    }
}
