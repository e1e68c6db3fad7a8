package com.quadaro.meistertask.features.task.assignee.ui;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

import dagger.MembersInjector;

public final class AssigneeFragment_MembersInjector implements MembersInjector<AssigneeFragment> {
  public static void injectViewModelFactory(AssigneeFragment instance,
      TaskDetailViewModel.Factory taskDetailViewModelFactory) {
    // The fragment receives the task detail factory, not a factory for a view model of its own.
    instance.taskDetailViewModelFactory = taskDetailViewModelFactory;
  }
}
