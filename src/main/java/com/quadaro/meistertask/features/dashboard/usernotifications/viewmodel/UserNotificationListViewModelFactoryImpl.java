/*
 * Adapts UserNotificationListViewModelFactory to the UserNotificationListViewModel.Factory
 * interface, forwarding create(Bundle) to createViewModel with the same Bundle.
 */
package com.quadaro.meistertask.features.dashboard.usernotifications.viewmodel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import android.os.Bundle;

public final class UserNotificationListViewModelFactoryImpl implements UserNotificationListViewModel.Factory {
  private final com.quadaro.meistertask.features.dashboard.usernotifications.viewmodel.UserNotificationListViewModelFactory factory;

  UserNotificationListViewModelFactoryImpl(
      com.quadaro.meistertask.features.dashboard.usernotifications.viewmodel.UserNotificationListViewModelFactory factory) {
    this.factory = factory;
  }

  @Override 
  public UserNotificationListViewModel create(Bundle savedState) {
    return factory.createViewModel(savedState);
  }

  public static Provider<UserNotificationListViewModel.Factory> create(
      com.quadaro.meistertask.features.dashboard.usernotifications.viewmodel.UserNotificationListViewModelFactory factory) {
    // The returned provider wraps one adapter instance through InstanceFactory, so all get() calls
    // share it, and that adapter still resolves fresh dependencies on each create.
    return InstanceFactory.create(new UserNotificationListViewModelFactoryImpl(factory));
  }
}
