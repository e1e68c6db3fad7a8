/*
 * Produces SyncStateMigration instances from OnboardingPreferences and a LoginManager. create
 * wraps the two providers, and get resolves both on every call and forwards them to newInstance,
 * so each call returns a new migration.
 */
package com.quadaro.meistertask.util.sync.migration;

import com.quadaro.shared.util.LoginManager;
import com.quadaro.shared.util.OnboardingPreferences;

import javax.inject.Provider;

public final class UserStateMigrationFactory implements dagger.internal.Factory<SyncStateMigration> {
    private final Provider<OnboardingPreferences> preferencesProvider;

    private final Provider<LoginManager> sessionProvider;

    public UserStateMigrationFactory(Provider<OnboardingPreferences> provider, Provider<LoginManager> provider2) {
        this.preferencesProvider = provider;
        this.sessionProvider = provider2;
    }

    public static UserStateMigrationFactory create(Provider<OnboardingPreferences> provider, Provider<LoginManager> provider2) {
        return new UserStateMigrationFactory(provider, provider2);
    }

    public static SyncStateMigration newInstance(OnboardingPreferences onboardingPreferences, LoginManager loginManager) {
        return new SyncStateMigration(onboardingPreferences, loginManager);
    }

    /**
     * Both providers are queried again on each call; this factory does not cache their values.
     */
    @Override
    public SyncStateMigration get() {
        return newInstance(this.preferencesProvider.get(), this.sessionProvider.get());
    }
}
