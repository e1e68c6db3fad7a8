/*
 * Fills the two injected fields of a BackdropPickerActivity. injectMembers resolves a
 * SubscriptionManager and a BackdropPickerViewModel.Factory from their providers and writes them
 * to subscriptionManager and viewModelFactory. Both fields stay unset until injection runs, so the
 * activity must be injected before it reads either one. The static inject methods let a caller set
 * one field directly with a value it already holds.
 */
package com.quadaro.meistertask.features.backdrop.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import subscription.SubscriptionManager;

import com.quadaro.meistertask.features.backdrop.viewmodel.BackdropPickerViewModel;

public final class BackdropPickerInjector implements MembersInjector<BackdropPickerActivity> {
  private final Provider<SubscriptionManager> settingsProvider;

  private final Provider<BackdropPickerViewModel.Factory> viewModelFactoryProvider;

  public BackdropPickerInjector(Provider<SubscriptionManager> settingsProvider,
      Provider<BackdropPickerViewModel.Factory> viewModelFactoryProvider) {
    this.settingsProvider = settingsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BackdropPickerActivity> create(Provider<SubscriptionManager> settingsProvider,
      Provider<BackdropPickerViewModel.Factory> viewModelFactoryProvider) {
    return new BackdropPickerInjector(settingsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BackdropPickerActivity instance) {
    injectSettings(instance, settingsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectSettings(BackdropPickerActivity instance, SubscriptionManager settings) {
    // Because this is a direct assignment from this class, the activity's field must not be
    // private.
    instance.subscriptionManager = settings;
  }

  public static void injectViewModelFactory(BackdropPickerActivity instance,
      BackdropPickerViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
