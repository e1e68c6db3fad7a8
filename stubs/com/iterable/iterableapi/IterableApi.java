// Stand-in for the Iterable marketing SDK: keeps the config and user id; no server, so no in-app messages ever arrive.
package com.iterable.iterableapi;

import android.content.Context;

public class IterableApi {
    private static final IterableApi INSTANCE = new IterableApi();

    private final IterableInAppManager inAppManager = new IterableInAppManager();
    private volatile IterableConfig config;
    private volatile String apiKey;
    private volatile String userId;

    public static IterableApi getInstance() {
        return INSTANCE;
    }

    public static void initialize(Context context, String apiKey, IterableConfig config) {
        INSTANCE.apiKey = apiKey;
        INSTANCE.config = config;
    }

    public IterableInAppManager getInAppManager() {
        return inAppManager;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
