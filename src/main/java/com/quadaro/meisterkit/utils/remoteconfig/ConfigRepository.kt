package com.quadaro.meisterkit.utils.remoteconfig

import com.quadaro.meisterkit.enums.SubscriptionPresentationVariant

/**
 * Provides the subscription presentation variant for the upgrade screen,
 * taken from a local override or from the remote configuration.
 */
class ConfigRepository(
    private val remoteConfig: RemoteConfig2,
    private val localVariant: SubscriptionPresentationVariant?,
) {
    /**
     * Returns the upgrade screen variant to be shown to the user.
     * The returned value is determined by the following priority:
     * 1. If a localVariant was explicitly set in the constructor, that value is returned.
     * 2. If no localVariant is set (i.e., null is passed), the method attempts to fetch the
     *    upgrade screen string from the remote configuration. This string is then converted
     *    to a corresponding [SubscriptionPresentationVariant] using a factory method.
     */
    private val _upgradeScreenVariant: Lazy<SubscriptionPresentationVariant?> = lazy {
        // Evaluated once on first read and cached, so later remote config changes are not picked
        // up. A non-null local variant wins and skips the remote lookup entirely.
        localVariant
            ?: SubscriptionPresentationVariant.fromValue(
                remoteConfig.getString("upgrade_screen")
            )
    }

    /**
     * Can be null, since the variant type is nullable.
     */
    val upgradeScreenVariant get() = _upgradeScreenVariant.value

    private companion object
}
