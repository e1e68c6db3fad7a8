package com.quadaro.meistertask.features.task.detail.ui;

import dagger.MembersInjector;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;
import com.quadaro.shared.onboarding.usecase.ShowOnboardingPopovers;

import subscription.SubscriptionManager;

/**
 * Each static method writes one field straight onto the given fragment. Nothing is checked, so a
 * null argument is stored as is, and a later call overwrites the earlier value.
 */
public final class TaskDetailFragmentMembersInjector implements MembersInjector<TaskDetailFragment> {
  /**
   * Despite its name, this method fills the fragment's subscriptionManager field.
   */
  public static void injectSecondaryDependency(TaskDetailFragment instance,
      SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }

  public static void injectShowOnboardingPopovers(TaskDetailFragment instance,
      ShowOnboardingPopovers showOnboardingPopoversUseCase) {
    instance.showOnboardingPopoversUseCase = showOnboardingPopoversUseCase;
  }

  public static void injectViewModelFactory(TaskDetailFragment instance,
      TaskDetailViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
