/*
 * Adapts SettingsNotificationsViewModel_Factory to the ViewModelFactory interface, so each
 * create() yields a view model built from a PreferenceRepository and a Context that the delegate
 * fetches at that moment.
 */
package com.quadaro.meistertask.features.settings.notifications;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SettingsNotificationsViewModelFactory_Impl implements SettingsNotificationsViewModel.ViewModelFactory {
  private final SettingsNotificationsViewModel_Factory delegateFactory;

  SettingsNotificationsViewModelFactory_Impl(
      SettingsNotificationsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SettingsNotificationsViewModel create() {
    return delegateFactory.get();
  }

  // Wraps a single adapter in an InstanceFactory, and each get() on the result returns that same
  // adapter.
  public static Provider<SettingsNotificationsViewModel.ViewModelFactory> create(
      SettingsNotificationsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SettingsNotificationsViewModelFactory_Impl(delegateFactory));
  }
}
