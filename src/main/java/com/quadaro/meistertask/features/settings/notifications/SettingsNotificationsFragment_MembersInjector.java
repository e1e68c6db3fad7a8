/*
 * Gives a SettingsNotificationsFragment its view-model factory. injectMembers reads one
 * SettingsNotificationsViewModel.ViewModelFactory from the held provider and writes it into the
 * fragment's viewModelFactory field through injectViewModelFactory.
 */
package com.quadaro.meistertask.features.settings.notifications;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsNotificationsFragment_MembersInjector implements MembersInjector<SettingsNotificationsFragment> {
  private final Provider<SettingsNotificationsViewModel.ViewModelFactory> viewModelFactoryProvider;

  public SettingsNotificationsFragment_MembersInjector(Provider<SettingsNotificationsViewModel.ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SettingsNotificationsFragment> create(Provider<SettingsNotificationsViewModel.ViewModelFactory> viewModelFactoryProvider) {
    return new SettingsNotificationsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SettingsNotificationsFragment instance) {
    // The provider is asked again on each injection, so whether two injected fragments share one
    // factory depends on how the provider is bound.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(SettingsNotificationsFragment instance,
      SettingsNotificationsViewModel.ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
