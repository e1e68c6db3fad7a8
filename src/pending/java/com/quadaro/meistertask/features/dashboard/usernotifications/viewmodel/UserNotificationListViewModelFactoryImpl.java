package com.quadaro.meistertask.features.dashboard.usernotifications.viewmodel;

import E9.d_2;
import E9.f_2;

import android.os.Bundle;

/**
 * Forwards create(Bundle) to UserNotificationListViewModelFactory, keeping the bundle unchanged.
 */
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

  /**
   * The constructor is package-private, so code in other packages obtains instances only through
   * this method.
   */
  public static f_2<UserNotificationListViewModel.Factory> create(
      com.quadaro.meistertask.features.dashboard.usernotifications.viewmodel.UserNotificationListViewModelFactory factory) {
    return d_2.a(new UserNotificationListViewModelFactoryImpl(factory));
  }
}
