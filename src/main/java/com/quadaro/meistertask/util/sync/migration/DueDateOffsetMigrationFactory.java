/*
 * Builds DueDateOffsetMigration objects for Dagger from a Context, PreferenceRepository,
 * OnboardingPreferences and LoginManager. The static create method wraps four providers in a
 * factory. Each get call asks every provider for its current value and passes the values to
 * newInstance, which calls the migration constructor with the arguments in the same order.
 * newInstance can also be called directly with objects that are already resolved.
 */
package com.quadaro.meistertask.util.sync.migration;

import android.content.Context;

import com.quadaro.shared.repository.PreferenceRepository;
import com.quadaro.shared.util.LoginManager;
import com.quadaro.shared.util.OnboardingPreferences;

import javax.inject.Provider;

public final class DueDateOffsetMigrationFactory implements dagger.internal.Factory<DueDateOffsetMigration> {
    private final Provider<Context> contextProvider;

    private final Provider<PreferenceRepository> repositoryProvider;

    private final Provider<OnboardingPreferences> preferencesProvider;

    private final Provider<LoginManager> sessionProvider;

    public DueDateOffsetMigrationFactory(Provider<Context> provider, Provider<PreferenceRepository> provider2, Provider<OnboardingPreferences> provider3, Provider<LoginManager> provider4) {
        this.contextProvider = provider;
        this.repositoryProvider = provider2;
        this.preferencesProvider = provider3;
        this.sessionProvider = provider4;
    }

    public static DueDateOffsetMigrationFactory create(Provider<Context> provider, Provider<PreferenceRepository> provider2, Provider<OnboardingPreferences> provider3, Provider<LoginManager> provider4) {
        return new DueDateOffsetMigrationFactory(provider, provider2, provider3, provider4);
    }

    public static DueDateOffsetMigration newInstance(Context context, PreferenceRepository preferenceRepository, OnboardingPreferences onboardingPreferences, LoginManager loginManager) {
        return new DueDateOffsetMigration(context, preferenceRepository, onboardingPreferences, loginManager);
    }

    /**
     * A new migration is built on every call, because nothing is cached here. The providers are
     * read in constructor-argument order, so a change to the migration constructor needs matching
     * changes here and in newInstance.
     */
    @Override
    public DueDateOffsetMigration get() {
        return newInstance(this.contextProvider.get(), this.repositoryProvider.get(), this.preferencesProvider.get(), this.sessionProvider.get());
    }
}
