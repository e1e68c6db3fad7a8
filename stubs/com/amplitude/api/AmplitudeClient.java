// Stand-in for the Amplitude client: keeps the user id and settings, writes events to the Android log; no network.
package com.amplitude.api;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class AmplitudeClient {
    private static final String TAG = "Amplitude";

    private volatile boolean initialized;
    private volatile boolean trackSessionEvents;
    private volatile String userId;

    /**
     * Marks the client ready for any apiKey, even null or empty, whereas the SDK logs an error and
     * stays uninitialized for those.
     */
    public AmplitudeClient initialize(Context context, String apiKey) {
        initialized = true;
        return this;
    }

    public AmplitudeClient enableForegroundTracking(Application application) {
        return this;
    }

    public AmplitudeClient trackSessionEvents(boolean trackSessionEvents) {
        this.trackSessionEvents = trackSessionEvents;
        return this;
    }

    public AmplitudeClient setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public void logEvent(String eventType) {
        log("event " + eventType);
    }

    public void identify(Identify identify) {
        log("identify " + identify.properties);
    }

    public void logRevenueV2(Revenue revenue) {
        log("revenue " + revenue);
    }

    private void log(String message) {
        if (initialized) {
            Log.d(TAG, "[" + userId + "] " + message);
        }
    }
}
