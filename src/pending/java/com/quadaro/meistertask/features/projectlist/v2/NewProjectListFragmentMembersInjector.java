package com.quadaro.meistertask.features.projectlist.v2;

import D9.a_2;

import subscription.SubscriptionManager;

/**
 * Writes fields directly, so subscriptionManager and viewModelFactory must not be private on the
 * fragment.
 */
public final class NewProjectListFragmentMembersInjector implements a_2<NewProjectListFragment> {
  public static void injectDependency(NewProjectListFragment instance,
      SubscriptionManager dependency) {
    instance.subscriptionManager = dependency;
  }

  public static void injectViewModelFactory(NewProjectListFragment instance,
      NewProjectListViewModel.AssistedFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
