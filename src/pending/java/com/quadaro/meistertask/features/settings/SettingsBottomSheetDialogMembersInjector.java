package com.quadaro.meistertask.features.settings;

import dagger.MembersInjector;

public final class SettingsBottomSheetDialogMembersInjector implements MembersInjector<SettingsBottomSheetDialog> {
  public static void injectViewModelFactory(SettingsBottomSheetDialog instance,
      SettingsBottomSheetViewModel.ViewModelFactory viewModelFactory) {
    // This writes the field directly, so the dialog's field must be non-private and non-final.
    instance.viewModelFactory = viewModelFactory;
  }
}
