/*
 * Fills the taskDetailViewModelFactory field of a RecurringTaskDetailFragment with a
 * TaskDetailViewModel.Factory, following Dagger's MembersInjector contract. injectMembers takes
 * one value from the stored provider on each call and hands it to the static setter. The setter
 * can also be used on its own with a ready factory, and the field it assigns must be reachable
 * from this package.
 */
package com.quadaro.meistertask.features.project.recurringtasks.detail.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

public final class RecurringTaskDetailFragmentMembersInjector implements MembersInjector<RecurringTaskDetailFragment> {
  private final Provider<TaskDetailViewModel.Factory> viewModelFactoryProvider;

  public RecurringTaskDetailFragmentMembersInjector(Provider<TaskDetailViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RecurringTaskDetailFragment> create(Provider<TaskDetailViewModel.Factory> viewModelFactoryProvider) {
    return new RecurringTaskDetailFragmentMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RecurringTaskDetailFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

    public static void injectViewModelFactory(RecurringTaskDetailFragment instance, TaskDetailViewModel.Factory viewModelFactory) {
        instance.taskDetailViewModelFactory = viewModelFactory;
    }
}
