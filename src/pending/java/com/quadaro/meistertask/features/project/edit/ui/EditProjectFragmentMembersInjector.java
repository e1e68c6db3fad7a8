package com.quadaro.meistertask.features.project.edit.ui;

import dagger.MembersInjector;

import com.quadaro.meistertask.features.project.edit.viewmodel.EditProjectViewModel;

/**
 * Assigns the fragment's fields directly, so both fields must stay visible to this package. These
 * calls must run before the fragment reads the fields.
 */
public final class EditProjectFragmentMembersInjector implements MembersInjector<EditProjectFragment> {
  public static void injectPreferences(EditProjectFragment instance,
      B8.MembersInjector preferences) {
    instance.subscriptionManager = preferences;
  }

  public static void injectViewModelFactory(EditProjectFragment instance,
      EditProjectViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
