/*
 * Builds AutomationsViewModel instances by combining caller-supplied runtime values, a Bundle and
 * a project id, with an ObjectActionRepository and a LoginManager taken from providers. get pulls
 * both dependencies on every call and forwards them, along with the runtime values, to
 * newInstance, which calls the constructor. newInstance can also be used directly when the
 * dependencies are already in hand.
 */
package com.quadaro.meistertask.features.project.automations.viewmodel;

import android.os.Bundle;

import com.quadaro.shared.repository.ObjectActionRepository;
import com.quadaro.shared.util.LoginManager;

import javax.inject.Provider;

public final class AutomationsViewModel_Factory {
    private final Provider<ObjectActionRepository> repositoryProvider;

    private final Provider<LoginManager> utilsProvider;

    public AutomationsViewModel_Factory(Provider<ObjectActionRepository> repositoryProvider,
            Provider<LoginManager> utilsProvider) {
        this.repositoryProvider = repositoryProvider;
        this.utilsProvider = utilsProvider;
    }

    public static AutomationsViewModel_Factory create(Provider<ObjectActionRepository> repositoryProvider,
            Provider<LoginManager> utilsProvider) {
        return new AutomationsViewModel_Factory(repositoryProvider, utilsProvider);
    }

    public static AutomationsViewModel newInstance(Bundle bundle, long projectId,
            ObjectActionRepository repository, LoginManager loginManager) {
        return new AutomationsViewModel(bundle, projectId, repository, loginManager);
    }

    public AutomationsViewModel get(Bundle bundle, long projectId) {
        // A new view model is built on every call; nothing is cached here.
        return newInstance(bundle, projectId, repositoryProvider.get(), utilsProvider.get());
    }
}
