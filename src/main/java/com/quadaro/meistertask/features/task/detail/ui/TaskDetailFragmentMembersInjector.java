package com.quadaro.meistertask.features.task.detail.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;
import com.quadaro.shared.onboarding.usecase.ShowOnboardingPopovers;

import subscription.SubscriptionManager;

/**
 * Copies three dependencies from Dagger providers into fields of a TaskDetailFragment: a
 * SubscriptionManager, a ShowOnboardingPopovers use case and a TaskDetailViewModel.Factory. The
 * providers are captured once, and each injectMembers call asks every provider for a fresh value,
 * so sharing between fragments follows each provider's scoping. The static inject methods set a
 * single field each and can be used without a provider.
 */
public final class TaskDetailFragmentMembersInjector implements MembersInjector<TaskDetailFragment> {
  private final Provider<SubscriptionManager> secondaryDependencyProvider;

  private final Provider<ShowOnboardingPopovers> showOnboardingPopoversProvider;

  private final Provider<TaskDetailViewModel.Factory> viewModelFactoryProvider;

  public TaskDetailFragmentMembersInjector(Provider<SubscriptionManager> secondaryDependencyProvider,
      Provider<ShowOnboardingPopovers> showOnboardingPopoversProvider,
      Provider<TaskDetailViewModel.Factory> viewModelFactoryProvider) {
    this.secondaryDependencyProvider = secondaryDependencyProvider;
    this.showOnboardingPopoversProvider = showOnboardingPopoversProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TaskDetailFragment> create(Provider<SubscriptionManager> secondaryDependencyProvider,
      Provider<ShowOnboardingPopovers> showOnboardingPopoversProvider,
      Provider<TaskDetailViewModel.Factory> viewModelFactoryProvider) {
    return new TaskDetailFragmentMembersInjector(secondaryDependencyProvider, showOnboardingPopoversProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TaskDetailFragment instance) {
    // Each provider is queried just before its field is set, in declaration order; no assignment
    // reads another field.
    injectSecondaryDependency(instance, secondaryDependencyProvider.get());
    injectShowOnboardingPopovers(instance, showOnboardingPopoversProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectSecondaryDependency(TaskDetailFragment instance,
      SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }

  public static void injectShowOnboardingPopovers(TaskDetailFragment instance,
      ShowOnboardingPopovers showOnboardingPopoversUseCase) {
    // The field name carries a UseCase suffix that the method name lacks; both refer to the same
    // field.
    instance.showOnboardingPopoversUseCase = showOnboardingPopoversUseCase;
  }

  public static void injectViewModelFactory(TaskDetailFragment instance,
      TaskDetailViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
