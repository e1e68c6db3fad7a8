/*
 * Adapts the concrete MyPersonalChecklistViewModelFactory to the nested
 * MyPersonalChecklistViewModel.MyPersonalChecklistViewModelFactory interface by forwarding
 * create() to createViewModel().
 */
package com.quadaro.meistertask.features.dashboard.personalchecklist.viewmodel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class MyPersonalChecklistViewModelFactoryImpl implements MyPersonalChecklistViewModel.MyPersonalChecklistViewModelFactory {
  private final com.quadaro.meistertask.features.dashboard.personalchecklist.viewmodel.MyPersonalChecklistViewModelFactory factory;

  MyPersonalChecklistViewModelFactoryImpl(
      com.quadaro.meistertask.features.dashboard.personalchecklist.viewmodel.MyPersonalChecklistViewModelFactory factory) {
    this.factory = factory;
  }

  @Override 
  public MyPersonalChecklistViewModel create() {
    return factory.createViewModel();
  }

  public static Provider<MyPersonalChecklistViewModel.MyPersonalChecklistViewModelFactory> create(
      com.quadaro.meistertask.features.dashboard.personalchecklist.viewmodel.MyPersonalChecklistViewModelFactory factory) {
    // InstanceFactory wraps this single adapter, so every get() on the returned provider yields
    // the same object rather than building a new one.
    return InstanceFactory.create(new MyPersonalChecklistViewModelFactoryImpl(factory));
  }
}
