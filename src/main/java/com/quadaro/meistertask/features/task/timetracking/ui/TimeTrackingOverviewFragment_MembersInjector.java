/*
 * Sets the TaskDetailViewModel.Factory field of a TimeTrackingOverviewFragment through Dagger.
 * create wraps the Provider, and injectMembers takes a factory from it and hands it to the static
 * injectViewModelFactory, which writes the fragment's field directly.
 */
package com.quadaro.meistertask.features.task.timetracking.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

public final class TimeTrackingOverviewFragment_MembersInjector implements MembersInjector<TimeTrackingOverviewFragment> {
  private final Provider<TaskDetailViewModel.Factory> viewModelFactoryProvider;

  public TimeTrackingOverviewFragment_MembersInjector(Provider<TaskDetailViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TimeTrackingOverviewFragment> create(Provider<TaskDetailViewModel.Factory> viewModelFactoryProvider) {
    return new TimeTrackingOverviewFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TimeTrackingOverviewFragment instance) {
    // The provider is asked again on every call, so whether repeated injections share one factory
    // depends on how the Provider is bound.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(TimeTrackingOverviewFragment instance,
      TaskDetailViewModel.Factory viewModelFactory) {
    instance.taskDetailViewModelFactory = viewModelFactory;
  }
}
