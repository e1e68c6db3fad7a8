// Stand-in for Iterable's config: holds the handlers and settings the app sets.
package com.iterable.iterableapi;

public class IterableConfig {
    final IterableDataRegion dataRegion;
    final double inAppDisplayInterval;
    final IterableAuthHandler authHandler;
    final IterableInAppHandler inAppHandler;
    final IterableCustomActionHandler customActionHandler;
    final IterableUrlHandler urlHandler;

    private IterableConfig(Builder builder) {
        dataRegion = builder.dataRegion;
        inAppDisplayInterval = builder.inAppDisplayInterval;
        authHandler = builder.authHandler;
        inAppHandler = builder.inAppHandler;
        customActionHandler = builder.customActionHandler;
        urlHandler = builder.urlHandler;
    }

    public static class Builder {
        private IterableDataRegion dataRegion = IterableDataRegion.US;
        private double inAppDisplayInterval;
        private IterableAuthHandler authHandler;
        private IterableInAppHandler inAppHandler;
        private IterableCustomActionHandler customActionHandler;
        private IterableUrlHandler urlHandler;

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

        public IterableConfig build() {
            return new IterableConfig(this);
        }
    }
}
