/*
 * Sets the single TaskDetailViewModel.Factory field of a TimeTrackingPersonFragment through
 * Dagger's MembersInjector contract. The provider is kept from construction. injectMembers takes
 * one factory from it and passes that factory to the static setter, which writes the fragment's
 * field directly.
 */
package com.quadaro.meistertask.features.task.timetracking.person.ui;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeTrackingPersonFragmentMembersInjector implements MembersInjector<TimeTrackingPersonFragment> {
  private final Provider<TaskDetailViewModel.Factory> taskDetailViewModelFactoryProvider;

  public TimeTrackingPersonFragmentMembersInjector(Provider<TaskDetailViewModel.Factory> taskDetailViewModelFactoryProvider) {
    this.taskDetailViewModelFactoryProvider = taskDetailViewModelFactoryProvider;
  }

  public static MembersInjector<TimeTrackingPersonFragment> create(Provider<TaskDetailViewModel.Factory> taskDetailViewModelFactoryProvider) {
    return new TimeTrackingPersonFragmentMembersInjector(taskDetailViewModelFactoryProvider);
  }

  /**
   * The provider is asked again on every injection, so whether the factory is reused depends on
   * how the provider was bound.
   */
  @Override
  public void injectMembers(TimeTrackingPersonFragment instance) {
    injectTaskDetailViewModelFactory(instance, taskDetailViewModelFactoryProvider.get());
  }

    public static void injectTaskDetailViewModelFactory(TimeTrackingPersonFragment timeTrackingPersonFragment, TaskDetailViewModel.Factory factory) {
        timeTrackingPersonFragment.taskDetailViewModelFactory = factory;
    }
}
