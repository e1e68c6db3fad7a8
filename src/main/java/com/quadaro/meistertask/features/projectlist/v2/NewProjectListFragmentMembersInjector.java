/*
 * Sets two fields of a NewProjectListFragment. injectMembers fetches a SubscriptionManager and a
 * NewProjectListViewModel.AssistedFactory from their providers and passes each to a static setter,
 * which assigns it directly to the fragment. The SubscriptionManager is set first, and either
 * setter can be called alone to set one field.
 */
package com.quadaro.meistertask.features.projectlist.v2;

import dagger.MembersInjector;

import javax.inject.Provider;

import subscription.SubscriptionManager;

public final class NewProjectListFragmentMembersInjector implements MembersInjector<NewProjectListFragment> {
  /**
   * Supplies the SubscriptionManager that is written into the fragment's subscriptionManager
   * field.
   */
  private final Provider<SubscriptionManager> dependencyProvider;

  private final Provider<NewProjectListViewModel.AssistedFactory> viewModelFactoryProvider;

  public NewProjectListFragmentMembersInjector(Provider<SubscriptionManager> dependencyProvider,
      Provider<NewProjectListViewModel.AssistedFactory> viewModelFactoryProvider) {
    this.dependencyProvider = dependencyProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<NewProjectListFragment> create(Provider<SubscriptionManager> dependencyProvider,
      Provider<NewProjectListViewModel.AssistedFactory> viewModelFactoryProvider) {
    return new NewProjectListFragmentMembersInjector(dependencyProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NewProjectListFragment instance) {
    injectDependency(instance, dependencyProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectDependency(NewProjectListFragment instance,
      SubscriptionManager dependency) {
    instance.subscriptionManager = dependency;
  }

  public static void injectViewModelFactory(NewProjectListFragment instance,
      NewProjectListViewModel.AssistedFactory viewModelFactory) {
    // The stored factory is the one whose create takes the isFromTaskDetail flag and returns a
    // NewProjectListViewModel.
    instance.viewModelFactory = viewModelFactory;
  }
}
