/*
 * Registers and unregisters broadcast receivers by delegating every call to BackdropManager;
 * unregisterAllReceivers forwards to BackdropManager.send with only the context, so no receiver is
 * named.
 */
package com.quadaro.meistertask.util;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.quadaro.shared.util.BackdropManager;

public class BroadcastHelper {

    public static void registerReceiver(Context context, BroadcastReceiver receiver) {
        BackdropManager.register(context, receiver);
    }

    public static void unregisterAllReceivers(Context context) {
        BackdropManager.send(context);
    }

    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        BackdropManager.unregister(context, receiver);
    }
}
