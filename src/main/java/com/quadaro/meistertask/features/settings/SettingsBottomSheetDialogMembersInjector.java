/*
 * Supplies a SettingsBottomSheetDialog with its view-model factory. Dagger calls injectMembers on
 * a dialog that already exists, and that call takes one factory from the held provider and writes
 * it into the dialog's viewModelFactory field.
 */
package com.quadaro.meistertask.features.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsBottomSheetDialogMembersInjector implements MembersInjector<SettingsBottomSheetDialog> {
  private final Provider<SettingsBottomSheetViewModel.ViewModelFactory> viewModelFactoryProvider;

  public SettingsBottomSheetDialogMembersInjector(Provider<SettingsBottomSheetViewModel.ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SettingsBottomSheetDialog> create(Provider<SettingsBottomSheetViewModel.ViewModelFactory> viewModelFactoryProvider) {
    return new SettingsBottomSheetDialogMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SettingsBottomSheetDialog instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * This writes straight into the dialog's field, so that field cannot be private. Callers can use
   * this static form to inject without an injector instance.
   */
  public static void injectViewModelFactory(SettingsBottomSheetDialog instance,
      SettingsBottomSheetViewModel.ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
