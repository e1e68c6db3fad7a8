package com.quadaro.meistertask.features.task.assignee.ui;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssigneeFragment_MembersInjector implements MembersInjector<AssigneeFragment> {
  private final Provider<TaskDetailViewModel.Factory> viewModelFactoryProvider;

  public AssigneeFragment_MembersInjector(Provider<TaskDetailViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AssigneeFragment> create(Provider<TaskDetailViewModel.Factory> viewModelFactoryProvider) {
    return new AssigneeFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AssigneeFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AssigneeFragment instance,
      TaskDetailViewModel.Factory taskDetailViewModelFactory) {
    // The fragment receives the task detail factory, not a factory for a view model of its own.
    instance.taskDetailViewModelFactory = taskDetailViewModelFactory;
  }
}
