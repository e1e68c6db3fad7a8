/*
 * Copies three dependencies from Dagger providers into fields of a TaskDetailActivity: a
 * SubscriptionManager, a GetBasicUserProjectLimitUseCase and a TaskDetailViewModel.Factory. The
 * providers are captured once, through the constructor or create, and injectMembers asks each of
 * them for a value on every call. Whether two activities share an instance therefore depends on
 * how each provider is scoped. The static inject methods each set one field and can be called on
 * their own without any providers.
 */
package com.quadaro.meistertask.features.task.detail.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.quadaro.meistertask.features.common.usecase.GetBasicUserProjectLimitUseCase;
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

import subscription.SubscriptionManager;

public final class TaskDetailActivityMembersInjector implements MembersInjector<TaskDetailActivity> {
  private final Provider<SubscriptionManager> secondaryDependencyProvider;

  private final Provider<GetBasicUserProjectLimitUseCase> userProjectLimitUseCaseProvider;

  private final Provider<TaskDetailViewModel.Factory> viewModelFactoryProvider;

  public TaskDetailActivityMembersInjector(Provider<SubscriptionManager> secondaryDependencyProvider,
      Provider<GetBasicUserProjectLimitUseCase> userProjectLimitUseCaseProvider,
      Provider<TaskDetailViewModel.Factory> viewModelFactoryProvider) {
    this.secondaryDependencyProvider = secondaryDependencyProvider;
    this.userProjectLimitUseCaseProvider = userProjectLimitUseCaseProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TaskDetailActivity> create(Provider<SubscriptionManager> secondaryDependencyProvider,
      Provider<GetBasicUserProjectLimitUseCase> userProjectLimitUseCaseProvider,
      Provider<TaskDetailViewModel.Factory> viewModelFactoryProvider) {
    return new TaskDetailActivityMembersInjector(secondaryDependencyProvider, userProjectLimitUseCaseProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TaskDetailActivity instance) {
    // Each get runs just before its own field is set, in this fixed order; the assignments don't
    // read each other, so the order only shows if the providers themselves have side effects.
    injectSecondaryDependency(instance, secondaryDependencyProvider.get());
    injectUserProjectLimitUseCase(instance, userProjectLimitUseCaseProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectSecondaryDependency(TaskDetailActivity instance,
      SubscriptionManager subscriptionManager) {
    // The field is assigned directly, so subscriptionManager in TaskDetailActivity must be visible
    // to this package; a private field would not compile.
    instance.subscriptionManager = subscriptionManager;
  }

  public static void injectUserProjectLimitUseCase(TaskDetailActivity instance,
      GetBasicUserProjectLimitUseCase basicUserProjectLimitUseCase) {
    instance.basicUserProjectLimitUseCase = basicUserProjectLimitUseCase;
  }

  public static void injectViewModelFactory(TaskDetailActivity instance,
      TaskDetailViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
