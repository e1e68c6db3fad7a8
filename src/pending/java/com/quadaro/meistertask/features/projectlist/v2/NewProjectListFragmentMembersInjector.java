package com.quadaro.meistertask.features.projectlist.v2;

import dagger.MembersInjector;

import subscription.SubscriptionManager;

/**
 * Writes fields directly, so subscriptionManager and viewModelFactory must not be private on the
 * fragment.
 */
public final class NewProjectListFragmentMembersInjector implements MembersInjector<NewProjectListFragment> {
  public static void injectDependency(NewProjectListFragment instance,
      SubscriptionManager dependency) {
    instance.subscriptionManager = dependency;
  }

  public static void injectViewModelFactory(NewProjectListFragment instance,
      NewProjectListViewModel.AssistedFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
