package com.quadaro.meistertask.features.task.detail.ui;

import dagger.MembersInjector;

import com.quadaro.meistertask.features.common.usecase.GetBasicUserProjectLimitUseCase;
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

import subscription.SubscriptionManager;

/**
 * These are field setters for the activity. Each one writes its argument directly, with no null
 * check.
 */
public final class TaskDetailActivityMembersInjector implements MembersInjector<TaskDetailActivity> {
  /**
   * Despite its name, this method fills the activity's subscriptionManager field.
   */
  public static void injectSecondaryDependency(TaskDetailActivity instance,
      SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }

  /**
   * This stores the use case in the basicUserProjectLimitUseCase field.
   */
  public static void injectUserProjectLimitUseCase(TaskDetailActivity instance,
      GetBasicUserProjectLimitUseCase basicUserProjectLimitUseCase) {
    instance.basicUserProjectLimitUseCase = basicUserProjectLimitUseCase;
  }

  public static void injectViewModelFactory(TaskDetailActivity instance,
      TaskDetailViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
