/*
 * Turns Android connectivity callbacks into a Boolean flow of internet reachability. The flow
 * sends a first value from the active network's capabilities, then a ping result whenever a Wi-Fi
 * or cellular internet network appears or drops. Every true value is confirmed by another ping.
 * Repeated equal values are dropped, and the work runs on the IO dispatcher. isConnected gives a
 * single answer from capabilities alone, without a ping.
 */
package com.quadaro.shared.util.network

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.core.content.ContextCompat
import com.quadaro.shared.util.extensions.isConnected as pingSucceeds
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class NetworkListenerImpl @Inject constructor(private val context: Context) : NetworkListener {

    @SuppressLint("MissingPermission")
    override val isNetworkAvailable: Flow<Boolean> = callbackFlow {
        // If the connectivity service cannot be obtained, the flow completes without emitting
        // anything.
        val connectivityManager = ContextCompat.getSystemService(
            context,
            ConnectivityManager::class.java,
        ) ?: return@callbackFlow

        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()

        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                // The result is sent from a child coroutine of the producer scope, so the callback
                // returns without waiting for the ping.
                launch {
                    trySend(pingSucceeds())
                }
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                // A lost network is not reported as false outright, because another matching
                // network may still carry traffic.
                launch {
                    trySend(pingSucceeds())
                }
            }
        }

        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
        // This first value is based on capabilities alone, so the map step below pings it when it
        // is true.
        trySend(hasInternetCapability(connectivityManager))

        // Runs when the collector cancels, which unregisters the callback so it does not outlive
        // collection.
        awaitClose {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        }
    }
        // A reported network is only trusted once the connection check confirms it
        .map { if (it) pingSucceeds() else false }
        .distinctUntilChanged()
        .flowOn(Dispatchers.IO)

    /**
     * Returns false when the connectivity service is unavailable.
     */
    override fun isConnected(): Boolean =
        ContextCompat.getSystemService(context, ConnectivityManager::class.java)?.let(::hasInternetCapability) ?: false

    @SuppressLint("MissingPermission")
    private fun hasInternetCapability(connectivityManager: ConnectivityManager): Boolean {
        // When there is no active network, the capabilities lookup finds nothing and the result is
        // false.
        val current = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(current)
        return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
    }
}
