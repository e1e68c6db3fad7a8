package com.quadaro.shared.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Broadcast receiver constructed with a lambda for responding to broadcast messages.
 */
class LambdaBroadcastReceiver(private val onReceiveLambda: (context: Context?, intent: Intent?) -> Unit) : BroadcastReceiver() {
    /**
     * Both arguments are passed through as received, including nulls.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        onReceiveLambda.invoke(context, intent)
    }
}
