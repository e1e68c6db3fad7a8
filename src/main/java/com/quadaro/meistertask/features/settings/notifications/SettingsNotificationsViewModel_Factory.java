/*
 * Builds SettingsNotificationsViewModel objects from a PreferenceRepository and an Android
 * Context. get() pulls both from their providers when it is called, repository first, and passes
 * them to newInstance, which runs the constructor. create only stores the two providers for later
 * use.
 */
package com.quadaro.meistertask.features.settings.notifications;

import android.content.Context;

import com.quadaro.shared.repository.PreferenceRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SettingsNotificationsViewModel_Factory {
  private final Provider<PreferenceRepository> repositoryProvider;

  private final Provider<Context> contextProvider;

  public SettingsNotificationsViewModel_Factory(Provider<PreferenceRepository> repositoryProvider,
      Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
  }

  public SettingsNotificationsViewModel get() {
    return newInstance(repositoryProvider.get(), contextProvider.get());
  }

  public static SettingsNotificationsViewModel_Factory create(
      Provider<PreferenceRepository> repositoryProvider, Provider<Context> contextProvider) {
    return new SettingsNotificationsViewModel_Factory(repositoryProvider, contextProvider);
  }

  // The argument order matches the view-model constructor: repository first, then context.
  public static SettingsNotificationsViewModel newInstance(PreferenceRepository repository,
      Context context) {
    return new SettingsNotificationsViewModel(repository, context);
  }
}
