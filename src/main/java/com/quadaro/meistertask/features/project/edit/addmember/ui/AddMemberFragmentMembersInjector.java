/*
 * Fills the injectable fields of an AddMemberFragment: injectMembers pulls one value from each
 * provider and writes it through the static setters. The view model factory field is set first,
 * then subscriptionManager. Neither setter reads the other field, so the order does not change the
 * result.
 */
package com.quadaro.meistertask.features.project.edit.addmember.ui;

import com.quadaro.meistertask.features.project.edit.addmember.viewmodel.AddMemberViewModelImpl;

public final class AddMemberFragmentMembersInjector implements dagger.MembersInjector<AddMemberFragment> {
  /**
   * Both providers are queried again on every injectMembers call, so each fragment gets whatever
   * the bindings yield at that moment.
   */
  private final javax.inject.Provider<AddMemberViewModelImpl.AssistedFactory> viewModelFactoryProvider;

  private final javax.inject.Provider<subscription.SubscriptionManager> subscriptionManagerProvider;

  public AddMemberFragmentMembersInjector(
      javax.inject.Provider<AddMemberViewModelImpl.AssistedFactory> viewModelFactoryProvider,
      javax.inject.Provider<subscription.SubscriptionManager> subscriptionManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
  }

  @Override
  public void injectMembers(AddMemberFragment instance) {
    injectViewModel(instance, viewModelFactoryProvider.get());
    injectAnalytics(instance, subscriptionManagerProvider.get());
  }

  public static void injectViewModel(AddMemberFragment instance,
      AddMemberViewModelImpl.AssistedFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Sets the fragment's subscriptionManager field from the SubscriptionManager value passed in. No other field
   * is touched.
   */
  public static void injectAnalytics(AddMemberFragment instance,
      subscription.SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }
}
