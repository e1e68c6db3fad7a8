package com.quadaro.meistertask.features.backdrop.view;

import dagger.MembersInjector;

import subscription.SubscriptionManager;

import com.quadaro.meistertask.features.backdrop.viewmodel.BackdropPickerViewModel;

/**
 * Writes straight into BackdropPickerActivity fields, so those fields must stay reachable from
 * this class. They are null until these methods run.
 */
public final class BackdropPickerInjector implements MembersInjector<BackdropPickerActivity> {
  /**
   * Despite the method name, this sets subscriptionManager.
   */
  public static void injectSettings(BackdropPickerActivity instance, SubscriptionManager settings) {
    instance.subscriptionManager = settings;
  }

  public static void injectViewModelFactory(BackdropPickerActivity instance,
      BackdropPickerViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
