// Stand-in for the Facebook SDK's feature switches: no settings server, so every feature is off.
package com.facebook.internal;

public final class FeatureManager {
    private FeatureManager() {
    }

    public static boolean isEnabled(Feature feature) {
        return false;
    }

    public enum Feature {
        IapLoggingLib2
    }
}
