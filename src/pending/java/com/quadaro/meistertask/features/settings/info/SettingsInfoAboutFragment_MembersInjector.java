package com.quadaro.meistertask.features.settings.info;

import app.network.api.BackendEnvironmentProvider;
import dagger.MembersInjector;

public final class SettingsInfoAboutFragment_MembersInjector implements MembersInjector<SettingsInfoAboutFragment> {
  /**
   * This sets backendUrlResolver, not the view model factory. That field is set by
   * injectAboutViewModelFactory.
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
