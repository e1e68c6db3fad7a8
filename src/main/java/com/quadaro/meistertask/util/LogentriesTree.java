/*
 * Timber tree that forwards only error-priority log calls to a Logentries AndroidLogger. Each line
 * is prefixed with its tag and, when a user is logged in, with the user id.
 */
package com.quadaro.meistertask.util;

import android.content.Context;
import android.util.Log;

import com.logentries.logger.AndroidLogger;
import com.quadaro.shared.util.MeistertaskLoginManager;

import timber.log.Timber;

public class LogentriesTree extends Timber.DebugTree {

    AndroidLogger mLogger = null;

    public LogentriesTree(Context context){
        super();
        try {
            mLogger = AndroidLogger.createInstance(context, true, true, false, null, 0, "YOUR_LOGENTRIES_TOKEN", false);
        }catch (Exception e){
            // remote logging stays disabled if the logger can't be created
        }
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        // If createInstance threw in the constructor, the tree drops every message.
        if(mLogger == null){
            return;
        }
        if (priority != Log.ERROR) {
            return;
        }
        String msg = "[" + tag  + "] " + message;

        Long currentUserId = MeistertaskLoginManager.INSTANCE.getUserId();
        if(currentUserId !=null){
            // The user id goes in front: tag Sync, message failed and user 42 give "[42] [Sync]
            // failed".
            msg = "[" + currentUserId + "] " + msg;
        }
        if (priority == Log.ERROR) mLogger.log(msg);
    }
}
