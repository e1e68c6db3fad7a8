/*
 * Fills two fields of an AutomationsActivity: a SubscriptionManager and an
 * AutomationsViewModel.Factory. The constructor or create keeps one provider for each.
 * injectMembers asks each provider for a value at call time and hands it to the matching static
 * setter, which writes straight to the activity field. The setters can also be called alone to set
 * one field.
 */
package com.quadaro.meistertask.features.project.automations.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.quadaro.meistertask.features.project.automations.viewmodel.AutomationsViewModel;

import subscription.SubscriptionManager;

public final class AutomationsActivity_MembersInjector implements MembersInjector<AutomationsActivity> {
  /**
   * Supplies the SubscriptionManager that injectDispatchingInjector stores in the activity's
   * subscriptionManager field.
   */
  private final Provider<SubscriptionManager> dispatchingInjectorProvider;

  private final Provider<AutomationsViewModel.Factory> viewModelFactoryProvider;

  public AutomationsActivity_MembersInjector(Provider<SubscriptionManager> dispatchingInjectorProvider,
      Provider<AutomationsViewModel.Factory> viewModelFactoryProvider) {
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AutomationsActivity> create(Provider<SubscriptionManager> dispatchingInjectorProvider,
      Provider<AutomationsViewModel.Factory> viewModelFactoryProvider) {
    return new AutomationsActivity_MembersInjector(dispatchingInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AutomationsActivity instance) {
    // Each provider's get runs on every injection, so whether the activity receives a shared or a
    // fresh instance is decided by the provider.
    injectDispatchingInjector(instance, dispatchingInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }


    public static void injectDispatchingInjector(AutomationsActivity automationsActivity, SubscriptionManager subscriptionManager) {
        automationsActivity.subscriptionManager = subscriptionManager;
    }

    public static void injectViewModelFactory(AutomationsActivity automationsActivity, AutomationsViewModel.Factory automationsViewModelFactory) {
        automationsActivity.viewModelFactory = automationsViewModelFactory;
    }
}
