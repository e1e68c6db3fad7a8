package featureflags

import com.quadaro.meisterkit.experimentation.GrowthBookExperimentationService
import experiments.Feature
import javax.inject.Inject

/**
 * The feature flags the task app reads from GrowthBook; a flag the service does not know is off.
 */
class GrowthBookValues @Inject constructor(
    private val experimentationService: GrowthBookExperimentationService
) {
    /** Whether a person's product role (viewer, content manager, ...) applies. */
    fun isProductRolesEnabled(): Boolean = experimentationService.getBoolean(Feature.PRODUCT_ROLES, false)

    /** Whether product features are checked against the current person's role: the same flag. */
    fun isEnabled(): Boolean = isProductRolesEnabled()

    /** How many items of each kind the recents widget shows: three unless GrowthBook says otherwise. */
    fun recentItemsLimit(): Int = experimentationService.getString(Feature.RECENT_ITEMS_LIMIT, "3").toIntOrNull() ?: 3
}
