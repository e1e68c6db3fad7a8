/*
 * Tracks whether a default network is available and exposes this both as a StateFlow and as the
 * online signal that Apollo's NetworkMonitor interface expects. Registering in init starts
 * callbacks at construction. The flow reads false until onAvailable fires, onLost sets it back to
 * false, and close unregisters the callback.
 */
package app.api

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class NetworkMonitor(context: Context) : ConnectivityManager.NetworkCallback(), com.apollographql.apollo.network.NetworkMonitor {

    private val _online: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val online: StateFlow<Boolean> = _online

    /** Apollo waits on this before it retries an operation. */
    override val isOnline: StateFlow<Boolean?> get() = online

    private val connectivityManager = context.getSystemService(ConnectivityManager::class.java)!!

    init {
        connectivityManager.registerDefaultNetworkCallback(this)
    }
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        _online.value = true
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        _online.value = false
    }

    override fun close() {
        connectivityManager.unregisterNetworkCallback(this)
    }
}
