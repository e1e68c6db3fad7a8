/*
 * Fills the two injectable fields of EditProjectFragment, its subscription manager and its
 * EditProjectViewModel.Factory, from providers. injectMembers resolves both providers and writes
 * the fields through the static helpers, which can also be called on their own with ready values.
 */
package com.quadaro.meistertask.features.project.edit.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.quadaro.meistertask.features.project.edit.viewmodel.EditProjectViewModel;

public final class EditProjectFragmentMembersInjector implements MembersInjector<EditProjectFragment> {
  private final Provider<subscription.SubscriptionManager> preferencesProvider;

  private final Provider<EditProjectViewModel.Factory> viewModelFactoryProvider;

  /**
   * Only stores the providers, so nothing is resolved until injectMembers runs.
   */
  public EditProjectFragmentMembersInjector(Provider<subscription.SubscriptionManager> preferencesProvider,
      Provider<EditProjectViewModel.Factory> viewModelFactoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<EditProjectFragment> create(Provider<subscription.SubscriptionManager> preferencesProvider,
      Provider<EditProjectViewModel.Factory> viewModelFactoryProvider) {
    return new EditProjectFragmentMembersInjector(preferencesProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EditProjectFragment instance) {
    // The subscription manager is set before the view model factory, and each provider is resolved
    // once per injection.
    injectPreferences(instance, preferencesProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns the field directly, so subscriptionManager must stay visible to this package.
   */
  public static void injectPreferences(EditProjectFragment instance,
      subscription.SubscriptionManager preferences) {
    instance.subscriptionManager = preferences;
  }

  /**
   * Assigns viewModelFactory directly, with the same visibility requirement as the subscription
   * manager field.
   */
  public static void injectViewModelFactory(EditProjectFragment instance,
      EditProjectViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
