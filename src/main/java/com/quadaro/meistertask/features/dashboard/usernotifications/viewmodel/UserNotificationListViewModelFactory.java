/*
 * Builds UserNotificationListViewModel instances that need a saved-state Bundle at creation time
 * as well as injected dependencies. createViewModel takes the Bundle from the caller, resolves the
 * repository and the data provider from their providers, and forwards all three to newInstance,
 * which calls the constructor. UserNotificationListViewModelFactoryImpl exposes this through the
 * Factory interface.
 */
package com.quadaro.meistertask.features.dashboard.usernotifications.viewmodel;

import android.os.Bundle;

import com.quadaro.meistertask.features.dashboard.usernotifications.adapter.UserNotificationsDataProvider;
import com.quadaro.shared.repository.UserNotificationRepository;

import javax.inject.Provider;

public final class UserNotificationListViewModelFactory {
  private final Provider<UserNotificationRepository> repositoryProvider;

  private final Provider<UserNotificationsDataProvider> dataProviderProvider;

  public UserNotificationListViewModelFactory(Provider<UserNotificationRepository> repositoryProvider,
      Provider<UserNotificationsDataProvider> dataProviderProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dataProviderProvider = dataProviderProvider;
  }

  /**
   * savedState is passed through unchecked, so a null Bundle reaches the view model as null.
   */
  public UserNotificationListViewModel createViewModel(final Bundle savedState) {
    return newInstance(savedState, repositoryProvider.get(), dataProviderProvider.get());
  }

  public static UserNotificationListViewModelFactory create(
      javax.inject.Provider<UserNotificationRepository> repositoryProvider,
      javax.inject.Provider<UserNotificationsDataProvider> dataProviderProvider) {
    return new UserNotificationListViewModelFactory(repositoryProvider, dataProviderProvider);
  }

  public static UserNotificationListViewModel newInstance(Bundle savedState,
      UserNotificationRepository repository, UserNotificationsDataProvider dataProvider) {
    return new UserNotificationListViewModel(savedState, repository, dataProvider);
  }
}
