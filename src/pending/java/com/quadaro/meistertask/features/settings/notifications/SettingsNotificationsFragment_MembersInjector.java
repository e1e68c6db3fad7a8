package com.quadaro.meistertask.features.settings.notifications;

import dagger.MembersInjector;

public final class SettingsNotificationsFragment_MembersInjector implements MembersInjector<SettingsNotificationsFragment> {
  public static void injectViewModelFactory(SettingsNotificationsFragment instance,
      SettingsNotificationsViewModel.ViewModelFactory viewModelFactory) {
    // This is a plain field write, so the fragment's field must be non-private and non-final.
    instance.viewModelFactory = viewModelFactory;
  }
}
