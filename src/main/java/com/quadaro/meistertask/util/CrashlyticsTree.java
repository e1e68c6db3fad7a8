/*
 * Forwards Timber log calls to Crashlytics as plain log lines, and tags crash reports with the
 * logged-in user's id when the tree is created.
 */
package com.quadaro.meistertask.util;

import com.crashlytics.android.Crashlytics;
import com.quadaro.shared.util.MeistertaskLoginManager;

import timber.log.Timber;

public class CrashlyticsTree extends Timber.Tree {
    private static final String CRASHLYTICS_KEY_MESSAGE = "message";
    private static final String CRASHLYTICS_KEY_PRIORITY = "priority";
    private static final String CRASHLYTICS_KEY_TAG = "tag";

    public CrashlyticsTree() {
        Crashlytics.setUserIdentifier("UserID: " + MeistertaskLoginManager.INSTANCE.getUserId());
    }

    @Override protected void log(int priority, String tag, String message, Throwable t) {
        // Formats each line as "(priority)tag: message", for example "(3)Sync: done"; the
        // throwable is not passed on.
        Crashlytics.log(String.format("(%s)%s: %s", priority, tag, message));
    }
}
