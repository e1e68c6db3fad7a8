package com.raizlabs.android.dbflow.config;

/**
 * The holder FlowManager.init loads by name: it creates the generated database definition, which
 * registers its tables here.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
    public GeneratedDatabaseHolder() {
        new MeisterTaskDbMeisterTaskDb_Database(this);
    }
}
