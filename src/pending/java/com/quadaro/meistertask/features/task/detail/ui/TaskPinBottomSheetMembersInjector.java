package com.quadaro.meistertask.features.task.detail.ui;

import D9.a_2;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

import subscription.SubscriptionManager;

/**
 * These are field setters for the pin sheet. No value is validated, and calling a setter again
 * replaces what it stored before.
 */
public final class TaskPinBottomSheetMembersInjector implements a_2<TaskPinBottomSheet> {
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
