/*
 * Exposes whether the device currently has internet, as a live Boolean flow and as a one-off
 * check, with one shared instance.
 */
package com.quadaro.shared.util.network

import android.content.Context
import kotlinx.coroutines.flow.Flow

interface NetworkListener {
    val isNetworkAvailable: Flow<Boolean>

    /** Whether the active network has internet now. */
    fun isConnected(): Boolean

    companion object {
        private var instance: NetworkListener? = null
        fun getInstance(context: Context): NetworkListener {
            // The first instance is created lazily and then reused, keeping the first caller's
            // context for all later calls.
            return instance ?: NetworkListenerImpl(context).also { instance = it }
        }
    }
}
