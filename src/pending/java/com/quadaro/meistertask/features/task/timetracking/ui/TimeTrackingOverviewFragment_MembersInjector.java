package com.quadaro.meistertask.features.task.timetracking.ui;

import dagger.MembersInjector;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

public final class TimeTrackingOverviewFragment_MembersInjector implements MembersInjector<TimeTrackingOverviewFragment> {
  /**
   * Writes the factory straight into the fragment's field, so that field must stay non-private
   * within this package.
   */
  public static void injectViewModelFactory(TimeTrackingOverviewFragment instance,
      TaskDetailViewModel.Factory viewModelFactory) {
    instance.taskDetailViewModelFactory = viewModelFactory;
  }
}
