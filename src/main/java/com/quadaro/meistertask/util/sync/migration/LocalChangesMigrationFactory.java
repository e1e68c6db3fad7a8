/*
 * Supplies LocalChangesMigration instances to Dagger, built from a LocalChangeRepository,
 * OnboardingPreferences and LoginManager. create stores three providers in a new factory. get
 * reads one value from each provider on every call and passes them through newInstance, so each
 * get returns a separate migration. newInstance lets callers build one from objects they already
 * hold.
 */
package com.quadaro.meistertask.util.sync.migration;

import com.quadaro.shared.repository.LocalChangeRepository;
import com.quadaro.shared.util.LoginManager;
import com.quadaro.shared.util.OnboardingPreferences;

import javax.inject.Provider;

public final class LocalChangesMigrationFactory implements dagger.internal.Factory<LocalChangesMigration> {
    private final Provider<LocalChangeRepository> changeQueueProvider;

    private final Provider<OnboardingPreferences> preferencesProvider;

    private final Provider<LoginManager> sessionProvider;

    public LocalChangesMigrationFactory(Provider<LocalChangeRepository> provider, Provider<OnboardingPreferences> provider2, Provider<LoginManager> provider3) {
        this.changeQueueProvider = provider;
        this.preferencesProvider = provider2;
        this.sessionProvider = provider3;
    }

    public static LocalChangesMigrationFactory create(Provider<LocalChangeRepository> provider, Provider<OnboardingPreferences> provider2, Provider<LoginManager> provider3) {
        return new LocalChangesMigrationFactory(provider, provider2, provider3);
    }

    public static LocalChangesMigration newInstance(LocalChangeRepository localChangeRepository, OnboardingPreferences onboardingPreferences, LoginManager loginManager) {
        return new LocalChangesMigration(localChangeRepository, onboardingPreferences, loginManager);
    }

    /**
     * The provider order must match the three-argument LocalChangesMigration constructor that
     * newInstance calls.
     */
    @Override
    public LocalChangesMigration get() {
        return newInstance(this.changeQueueProvider.get(), this.preferencesProvider.get(), this.sessionProvider.get());
    }
}
