package experiments

import com.quadaro.meisterkit.experimentation.FeatureKey

/**
 * Features of the task app read from the experimentation service.
 */
enum class Feature(override val key: String) : FeatureKey {
    SHOW_GREETING("show_greeting"),
    PRODUCT_ROLES("product_roles"),
    RECENT_ITEMS_LIMIT("recent_items_limit"),
}
