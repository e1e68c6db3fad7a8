/*
 * Copies a SubscriptionManager and a TaskDetailViewModel.Factory from Dagger providers into fields
 * of a TaskPinBottomSheet. The providers are fixed at construction, and each injectMembers call
 * asks both for a value before assigning it. The two static inject methods each set one field and
 * can be called without providers.
 */
package com.quadaro.meistertask.features.task.detail.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

import subscription.SubscriptionManager;

public final class TaskPinBottomSheetMembersInjector implements MembersInjector<TaskPinBottomSheet> {
  private final Provider<SubscriptionManager> secondaryDependencyProvider;

  private final Provider<TaskDetailViewModel.Factory> viewModelFactoryProvider;

  public TaskPinBottomSheetMembersInjector(Provider<SubscriptionManager> secondaryDependencyProvider,
      Provider<TaskDetailViewModel.Factory> viewModelFactoryProvider) {
    this.secondaryDependencyProvider = secondaryDependencyProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TaskPinBottomSheet> create(Provider<SubscriptionManager> secondaryDependencyProvider,
      Provider<TaskDetailViewModel.Factory> viewModelFactoryProvider) {
    return new TaskPinBottomSheetMembersInjector(secondaryDependencyProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TaskPinBottomSheet instance) {
    injectSecondaryDependency(instance, secondaryDependencyProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectSecondaryDependency(TaskPinBottomSheet instance,
      SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }

  public static void injectViewModelFactory(TaskPinBottomSheet instance,
      TaskDetailViewModel.Factory taskDetailViewModelFactory) {
    // The target field is taskDetailViewModelFactory, not viewModelFactory as the method name
    // might suggest; renaming either side must keep them in step.
    instance.taskDetailViewModelFactory = taskDetailViewModelFactory;
  }
}
