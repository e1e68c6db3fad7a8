/*
 * Adapts SettingsBottomSheetViewModel_Factory to the ViewModelFactory interface. Each create()
 * call forwards to the delegate's get(), which builds a view model from the delegate's three
 * providers.
 */
package com.quadaro.meistertask.features.settings;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SettingsBottomSheetViewModelFactory_Impl implements SettingsBottomSheetViewModel.ViewModelFactory {
  private final SettingsBottomSheetViewModel_Factory delegateFactory;

  SettingsBottomSheetViewModelFactory_Impl(SettingsBottomSheetViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SettingsBottomSheetViewModel create() {
    return delegateFactory.get();
  }

  // Wraps one adapter in an InstanceFactory, so every get() on the returned provider hands back
  // that same adapter object.
  public static Provider<SettingsBottomSheetViewModel.ViewModelFactory> create(
      SettingsBottomSheetViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SettingsBottomSheetViewModelFactory_Impl(delegateFactory));
  }
}
