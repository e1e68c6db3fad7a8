/*
 * Checks which SubscriptionPresentationVariant ConfigRepository reports for the upgrade screen,
 * using a RemoteConfig2 that answers a single key.
 */
package com.quadaro.meisterkit.utils.remoteconfig

import com.quadaro.meisterkit.enums.SubscriptionPresentationVariant
import org.junit.Assert.assertEquals
import org.junit.Test

class ConfigRepositoryTest {
    private fun remote(value: String) = object : RemoteConfig2 {
        // Only the upgrade_screen key returns the given value; every other key returns an empty
        // string.
        override fun getString(key: String) = if (key == "upgrade_screen") value else ""
    }

    @Test
    fun upgradeScreenVariantComesFromLocalOverrideThenRemoteValue() {
        assertEquals(SubscriptionPresentationVariant.FEATURE_LIST, ConfigRepository(remote("feature_list"), null).upgradeScreenVariant)
        // A non-null local override wins over the remote value.
        assertEquals(SubscriptionPresentationVariant.ILLUSTRATION, ConfigRepository(remote("feature_list"), SubscriptionPresentationVariant.ILLUSTRATION).upgradeScreenVariant)
        // A remote value that matches no variant falls back to CONTROL.
        assertEquals(SubscriptionPresentationVariant.CONTROL, ConfigRepository(remote("unknown"), null).upgradeScreenVariant)
    }
}
