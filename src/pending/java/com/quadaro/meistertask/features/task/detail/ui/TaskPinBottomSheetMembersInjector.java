package com.quadaro.meistertask.features.task.detail.ui;

import dagger.MembersInjector;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

import subscription.SubscriptionManager;

/**
 * These are field setters for the pin sheet. No value is validated, and calling a setter again
 * replaces what it stored before.
 */
public final class TaskPinBottomSheetMembersInjector implements MembersInjector<TaskPinBottomSheet> {
  public static void injectSecondaryDependency(TaskPinBottomSheet instance,
      SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }

  /**
   * This fills the sheet's taskDetailViewModelFactory field, not a field named viewModelFactory.
   */
  public static void injectViewModelFactory(TaskPinBottomSheet instance,
      TaskDetailViewModel.Factory taskDetailViewModelFactory) {
    instance.taskDetailViewModelFactory = taskDetailViewModelFactory;
  }
}
