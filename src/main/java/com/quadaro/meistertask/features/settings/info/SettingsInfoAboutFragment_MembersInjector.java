/*
 * Fills two fields of a SettingsInfoAboutFragment. injectMembers fetches a
 * BackendEnvironmentProvider and then a SettingsInfoViewModel.Factory from the held providers and
 * writes them in that order. Each static inject method can also be called alone to set one field.
 */
package com.quadaro.meistertask.features.settings.info;

import app.network.api.BackendEnvironmentProvider;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsInfoAboutFragment_MembersInjector implements MembersInjector<SettingsInfoAboutFragment> {
  /**
   * This provider yields the BackendEnvironmentProvider that the fragment receives in its
   * backendUrlResolver field.
   */
  private final Provider<BackendEnvironmentProvider> viewModelFactoryProvider;

  private final Provider<SettingsInfoViewModel.Factory> aboutViewModelFactoryProvider;

  public SettingsInfoAboutFragment_MembersInjector(Provider<BackendEnvironmentProvider> viewModelFactoryProvider,
      Provider<SettingsInfoViewModel.Factory> aboutViewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.aboutViewModelFactoryProvider = aboutViewModelFactoryProvider;
  }

  public static MembersInjector<SettingsInfoAboutFragment> create(Provider<BackendEnvironmentProvider> viewModelFactoryProvider,
      Provider<SettingsInfoViewModel.Factory> aboutViewModelFactoryProvider) {
    return new SettingsInfoAboutFragment_MembersInjector(viewModelFactoryProvider, aboutViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SettingsInfoAboutFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAboutViewModelFactory(instance, aboutViewModelFactoryProvider.get());
  }

  /**
   * The target field is backendUrlResolver. The fragment's viewModelFactory field is set by
   * injectAboutViewModelFactory instead.
   */
  public static void injectViewModelFactory(SettingsInfoAboutFragment instance,
      BackendEnvironmentProvider backendUrlResolver) {
    instance.backendUrlResolver = backendUrlResolver;
  }

  public static void injectAboutViewModelFactory(SettingsInfoAboutFragment instance,
      SettingsInfoViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
