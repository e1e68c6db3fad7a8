/*
 * Supplies UserNotificationsDataProvider objects to dependency injection from three providers: an
 * Android Context, a UserNotificationRepository and a PersonRepository. get() resolves all three
 * and passes them to newInstance, which calls the constructor in the same order. create mirrors
 * the constructor, and newInstance lets callers build a provider object from ready instances.
 */
package com.quadaro.meistertask.features.dashboard.usernotifications.adapter;

import android.content.Context;

import com.quadaro.shared.repository.PersonRepository;
import com.quadaro.shared.repository.UserNotificationRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UserNotificationsDataProviderFactory implements Factory<UserNotificationsDataProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<UserNotificationRepository> repositoryProvider;

  /**
   * Yields the PersonRepository that becomes the constructor's third argument, named preferences
   * there.
   */
  private final Provider<PersonRepository> preferencesProvider;

  public UserNotificationsDataProviderFactory(Provider<Context> contextProvider,
      Provider<UserNotificationRepository> repositoryProvider,
      Provider<PersonRepository> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override 
  public UserNotificationsDataProvider get() {
    // The providers are queried in argument order, context first, on every call; nothing is cached
    // between calls.
    return newInstance(contextProvider.get(), repositoryProvider.get(), preferencesProvider.get());
  }

  public static UserNotificationsDataProviderFactory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<UserNotificationRepository> repositoryProvider,
      javax.inject.Provider<PersonRepository> preferencesProvider) {
    return new UserNotificationsDataProviderFactory(contextProvider, repositoryProvider, preferencesProvider);
  }

  public static UserNotificationsDataProvider newInstance(Context context,
      UserNotificationRepository repository, PersonRepository preferences) {
    return new UserNotificationsDataProvider(context, repository, preferences);
  }
}
