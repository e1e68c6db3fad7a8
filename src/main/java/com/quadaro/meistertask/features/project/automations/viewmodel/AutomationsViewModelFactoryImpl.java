/*
 * Adapts AutomationsViewModel_Factory to the AutomationsViewModel.Factory interface, so callers
 * pass only a bundle and a project id while the delegate supplies the repository and the login
 * manager. create wraps one adapter in an InstanceFactory, so that provider returns the same
 * adapter object on every call.
 */
package com.quadaro.meistertask.features.project.automations.viewmodel;

import dagger.internal.InstanceFactory;
import dagger.internal.Factory;

import android.os.Bundle;

public final class AutomationsViewModelFactoryImpl implements AutomationsViewModel.Factory {
    private final AutomationsViewModel_Factory delegate;

    AutomationsViewModelFactoryImpl(AutomationsViewModel_Factory delegate) {
        this.delegate = delegate;
    }

    public static Factory<AutomationsViewModel.Factory> create(
            AutomationsViewModel_Factory delegate) {
        return InstanceFactory.create(new AutomationsViewModelFactoryImpl(delegate));
    }

    @Override
    public AutomationsViewModel create(Bundle bundle, long projectId) {
        return delegate.get(bundle, projectId);
    }
}
