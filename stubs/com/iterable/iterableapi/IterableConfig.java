// Stand-in for Iterable's config: holds the handlers and settings the app sets.
package com.iterable.iterableapi;

/**
 * Only these options exist here; the real config offers more, such as a push integration name.
 */
public class IterableConfig {
    final IterableDataRegion dataRegion;
    final double inAppDisplayInterval;
    final IterableAuthHandler authHandler;
    final IterableInAppHandler inAppHandler;
    final IterableCustomActionHandler customActionHandler;
    final IterableUrlHandler urlHandler;
    final boolean autoPushRegistration;
    final boolean useInMemoryStorageForInApps;

    private IterableConfig(Builder builder) {
        dataRegion = builder.dataRegion;
        inAppDisplayInterval = builder.inAppDisplayInterval;
        authHandler = builder.authHandler;
        inAppHandler = builder.inAppHandler;
        customActionHandler = builder.customActionHandler;
        urlHandler = builder.urlHandler;
        autoPushRegistration = builder.autoPushRegistration;
        useInMemoryStorageForInApps = builder.useInMemoryStorageForInApps;
    }

    public static class Builder {
        private IterableDataRegion dataRegion = IterableDataRegion.US;
        /**
         * Unset, this is 0 here; the real builder defaults to 30 seconds between in-app messages.
         */
        private double inAppDisplayInterval;
        private IterableAuthHandler authHandler;
        private IterableInAppHandler inAppHandler;
        private IterableCustomActionHandler customActionHandler;
        private IterableUrlHandler urlHandler;
        private boolean autoPushRegistration = true;
        private boolean useInMemoryStorageForInApps;

        public Builder setDataRegion(IterableDataRegion dataRegion) {
            this.dataRegion = dataRegion;
            return this;
        }

        public Builder setInAppDisplayInterval(double seconds) {
            this.inAppDisplayInterval = seconds;
            return this;
        }

        public Builder setAuthHandler(IterableAuthHandler authHandler) {
            this.authHandler = authHandler;
            return this;
        }

        public Builder setInAppHandler(IterableInAppHandler inAppHandler) {
            this.inAppHandler = inAppHandler;
            return this;
        }

        public Builder setCustomActionHandler(IterableCustomActionHandler customActionHandler) {
            this.customActionHandler = customActionHandler;
            return this;
        }

        public Builder setUrlHandler(IterableUrlHandler urlHandler) {
            this.urlHandler = urlHandler;
            return this;
        }

        public Builder setAutoPushRegistration(boolean enabled) {
            this.autoPushRegistration = enabled;
            return this;
        }

        public Builder setUseInMemoryStorageForInApps(boolean enabled) {
            this.useInMemoryStorageForInApps = enabled;
            return this;
        }

        public IterableConfig build() {
            return new IterableConfig(this);
        }
    }
}
