package com.quadaro.meistertask

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowConnectivityManager
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The device's connectivity, as on a device with a network (robolectric.properties names it for
 * every run): a default-network callback hears onAvailable as it is registered while a network is
 * up, and the network has internet. Robolectric's own never calls it, and gives its network no internet.
 */
@Implements(ConnectivityManager::class)
class OnlineConnectivityManager : ShadowConnectivityManager() {
    @Implementation
    override fun registerDefaultNetworkCallback(networkCallback: ConnectivityManager.NetworkCallback, handler: Handler?) {
        super.registerDefaultNetworkCallback(networkCallback, handler)
        activeNetwork?.let(networkCallback::onAvailable)
    }

    @Implementation
    override fun getNetworkCapabilities(network: Network?): NetworkCapabilities? = super.getNetworkCapabilities(network)
        ?.also { Shadow.extract<ShadowNetworkCapabilities>(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
}
