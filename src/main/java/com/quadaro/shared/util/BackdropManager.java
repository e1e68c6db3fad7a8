/*
 * Sends and receives one in-process broadcast whose action is BACKDROP_KEY through
 * LocalBroadcastManager: send posts an intent with that action, register subscribes a receiver
 * filtered to it, and unregister removes the receiver from every filter it was registered with.
 */
package com.quadaro.shared.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class BackdropManager {

    public static final String BACKDROP_KEY = "com.quadaro.shared.BackdropManager.BACKDROP_KEY";

    public static void send(Context context) {
        Intent intent = new Intent(BACKDROP_KEY);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void register(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(BACKDROP_KEY));
    }

    public static void unregister(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }
}
