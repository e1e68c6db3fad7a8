package com.quadaro.meistertask

import android.net.ConnectivityManager
import android.os.Handler
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowConnectivityManager

/**
 * The device's connectivity, as on a device with a network (robolectric.properties names it for
 * every run): a default-network callback hears onAvailable as it is registered while a network is
 * up. Robolectric's own never calls it.
 */
@Implements(ConnectivityManager::class)
class OnlineConnectivityManager : ShadowConnectivityManager() {
    @Implementation
    override fun registerDefaultNetworkCallback(networkCallback: ConnectivityManager.NetworkCallback, handler: Handler?) {
        super.registerDefaultNetworkCallback(networkCallback, handler)
        activeNetwork?.let(networkCallback::onAvailable)
    }
}
