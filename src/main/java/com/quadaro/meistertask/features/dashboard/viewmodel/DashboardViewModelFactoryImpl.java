/*
 * Exposes DashboardViewModelFactory through the DashboardViewModel.Factory interface;
 * create(Bundle) forwards the Bundle unchanged to createViewModel.
 */
package com.quadaro.meistertask.features.dashboard.viewmodel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import android.os.Bundle;

public final class DashboardViewModelFactoryImpl implements DashboardViewModel.Factory {
  private final com.quadaro.meistertask.features.dashboard.viewmodel.DashboardViewModelFactory factory;

  DashboardViewModelFactoryImpl(
      com.quadaro.meistertask.features.dashboard.viewmodel.DashboardViewModelFactory factory) {
    this.factory = factory;
  }

  @Override 
  public DashboardViewModel create(Bundle savedInstanceState) {
    return factory.createViewModel(savedInstanceState);
  }

  public static Provider<DashboardViewModel.Factory> create(
      com.quadaro.meistertask.features.dashboard.viewmodel.DashboardViewModelFactory factory) {
    // InstanceFactory makes the returned provider hand out this one adapter on every get(), while
    // each create call still builds a new view model.
    return InstanceFactory.create(new DashboardViewModelFactoryImpl(factory));
  }
}
