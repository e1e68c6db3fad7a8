package com.quadaro.shared.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Sends and receives a backdrop signal within the app's own process through LocalBroadcastManager.
 * BACKDROP_KEY is used as the intent action.
 */
public class BackdropNotifier {
    private static final String CLASS_PACKAGE = "com.quadaro.shared.BackdropManager";
    public static final String BACKDROP_PREFS_ = CLASS_PACKAGE + ".BACKDROP_PREFS";
    public static final String BACKDROP_KEY = CLASS_PACKAGE + ".BACKDROP_KEY";

    /**
     * Send an Intent with custom action so all listeners can receive it.
     *
     * @param context Maybe Application Context
     */
    public static void sendIntent(Context context) {
        // The action must match the IntentFilter in registerCallback, which uses the same
        // constant.
        Intent intent = new Intent(BACKDROP_KEY);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * @param context  Maybe Application Context
     * @param receiver Receiver to be notified of backdrop broadcasts
     */
    public static void registerCallback(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver,
                new IntentFilter(BACKDROP_KEY));

    }

    /**
     * Pass the same receiver instance that was given to registerCallback.
     */
    public static void unregisterCallback(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

}
