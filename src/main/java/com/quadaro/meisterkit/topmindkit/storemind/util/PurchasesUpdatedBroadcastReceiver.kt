/*
 * Listens for the billing purchases-updated broadcast and forwards each matching intent to one
 * listener. The caller registers it with a context and later unregisters with a context; a failure
 * in either call is logged, not thrown.
 */
package com.quadaro.meisterkit.topmindkit.storemind.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log

/**
 * listener is mutable, so it can be swapped after registration, and the next broadcast goes to the
 * new one.
 */
internal class PurchasesUpdatedBroadcastReceiver(var listener: PurchasesUpdatedListener): BroadcastReceiver() {

    private val TAG: String = "PUBR"

    fun register(context: Context) {
        try {
            context.registerReceiver(this, IntentFilter("com.android.vending.billing.PURCHASES_UPDATED"))
        } catch (e: Exception) {
            Log.e(TAG, e.localizedMessage)
        }
    }

    fun unregister(context: Context) {
        try {
            context.unregisterReceiver(this)
        } catch (e: Exception) {
            Log.e(TAG, e.localizedMessage)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // The context and intent are ignored, so each matching broadcast triggers the same
        // callback with no data.
        listener.purchasesUpdated()
    }

}
