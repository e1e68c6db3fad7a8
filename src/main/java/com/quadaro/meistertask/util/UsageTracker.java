/*
 * Sends each tracked login, action and screen view to both Crashlytics Answers and Amplitude, and
 * also logs actions and screen views through Timber. init must run with the Application so that
 * Amplitude is set up. The static track methods do not check whether that has happened. Amplitude
 * event names are a fixed prefix followed by the normalized argument.
 */
package com.quadaro.meistertask.util;

import android.app.Application;

import com.amplitude.api.Amplitude;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.LoginEvent;

import timber.log.Timber;

public class UsageTracker {
    /**
     * Only init assigns this field, and the static track methods never read it.
     */
    private static UsageTracker mInstance;

    public static UsageTracker init(Application application) {
        // Later calls return the first instance, and the Application passed to them is ignored.
        if (mInstance == null) {
            mInstance = new UsageTracker(application);
        }

        return mInstance;
    }

    private UsageTracker(Application application) {
        Amplitude.getInstance().initialize(application, "YOUR_AMPLITUDE_API_KEY").enableForegroundTracking(application);
    }

    public static void trackLogin(String method) {
        LoginEvent loginEvent = new LoginEvent();
        loginEvent.putMethod(method);
        Answers.getInstance().logLogin(loginEvent);
        Amplitude.getInstance().logEvent("android_login_" + amiplitudifySting(method));
    }

    public static void trackAction(String action) {
        CustomEvent customEvent = new CustomEvent("User-Action");
        customEvent.putCustomAttribute("name", action);
        Answers.getInstance().logCustom(customEvent);
        Amplitude.getInstance().logEvent("android_action_" + amiplitudifySting(action));
        Timber.i("[Action] %s", action);
    }

    public static void trackScreenView(String screenName) {
        ContentViewEvent contentViewEvent = new ContentViewEvent();
        contentViewEvent.putContentType("Screen");
        contentViewEvent.putContentName(screenName);
        Answers.getInstance().logContentView(contentViewEvent);
        Amplitude.getInstance().logEvent("android_screen_" + amiplitudifySting(screenName));
        Timber.i("[Screen] %s", screenName);
    }

    /**
     * For example, "Create Task" becomes "create_task", so trackAction sends
     * "android_action_create_task". Only spaces are replaced, and a null argument throws a
     * NullPointerException.
     */
    private static String amiplitudifySting(String original) {
        return original.toLowerCase().replace(" ", "_");
    }
}
