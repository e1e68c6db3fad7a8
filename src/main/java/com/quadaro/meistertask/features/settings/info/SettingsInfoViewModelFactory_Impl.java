/*
 * Exposes SettingsInfoViewModel_Factory through the SettingsInfoViewModel.Factory interface.
 * create() forwards to the delegate's get(), which builds a view model around a LogoutUseCase.
 */
package com.quadaro.meistertask.features.settings.info;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SettingsInfoViewModelFactory_Impl implements SettingsInfoViewModel.Factory {
  private final SettingsInfoViewModel_Factory delegateFactory;

  SettingsInfoViewModelFactory_Impl(SettingsInfoViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SettingsInfoViewModel create() {
    return delegateFactory.get();
  }

  // The returned provider holds one adapter instance and gives it out on every get().
  public static Provider<SettingsInfoViewModel.Factory> create(
      SettingsInfoViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SettingsInfoViewModelFactory_Impl(delegateFactory));
  }
}
