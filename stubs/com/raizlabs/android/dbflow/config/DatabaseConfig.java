// Stand-in for DBFlow 4.x (no registry serves it), written from this project's callers.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.runtime.ModelNotifier;

/** Settings for one database, given to FlowManager.init through FlowConfig. */
public final class DatabaseConfig {
    private final Class<?> databaseClass;
    private final String databaseName;
    private final String databaseExtensionName;
    private final boolean inMemory;
    private final ModelNotifier modelNotifier;

    DatabaseConfig(Builder builder) {
        this.databaseClass = builder.databaseClass;
        this.databaseName = builder.databaseName;
        this.databaseExtensionName = builder.databaseExtensionName;
        this.inMemory = builder.inMemory;
        this.modelNotifier = builder.modelNotifier;
    }

    public static Builder builder(Class<?> databaseClass) {
        return new Builder(databaseClass);
    }

    public static Builder inMemoryBuilder(Class<?> databaseClass) {
        return new Builder(databaseClass).inMemory();
    }

    public Class<?> databaseClass() {
        return databaseClass;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public String getDatabaseExtensionName() {
        return databaseExtensionName;
    }

    public boolean isInMemory() {
        return inMemory;
    }

    public ModelNotifier modelNotifier() {
        return modelNotifier;
    }

    /**
     * Only name, extension, memory and notifier are kept; the real builder also takes an open
     * helper, a transaction manager and table settings.
     */
    public static final class Builder {
        final Class<?> databaseClass;
        String databaseName;
        String databaseExtensionName;
        boolean inMemory;
        ModelNotifier modelNotifier;

        public Builder(Class<?> databaseClass) {
            this.databaseClass = databaseClass;
        }

        public Builder databaseName(String name) {
            this.databaseName = name;
            return this;
        }

        public Builder extensionName(String name) {
            this.databaseExtensionName = name;
            return this;
        }

        public Builder inMemory() {
            this.inMemory = true;
            return this;
        }

        public Builder modelNotifier(ModelNotifier modelNotifier) {
            this.modelNotifier = modelNotifier;
            return this;
        }

        public DatabaseConfig build() {
            return new DatabaseConfig(this);
        }
    }
}
