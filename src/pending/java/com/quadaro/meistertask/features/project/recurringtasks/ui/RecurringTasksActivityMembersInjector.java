package com.quadaro.meistertask.features.project.recurringtasks.ui;

import dagger.MembersInjector;

import com.quadaro.meistertask.features.project.recurringtasks.viewmodel.RecurringTasksViewModel;
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

/**
 * Assigns fields directly, so the target fields on RecurringTasksActivity must stay non-private.
 */
public final class RecurringTasksActivityMembersInjector implements MembersInjector<RecurringTasksActivity> {
  /**
   * Overwrites any factory already set on the instance.
   */
  public static void injectTaskDetailViewModelFactory(RecurringTasksActivity instance,
      TaskDetailViewModel.Factory taskDetailViewModelFactory) {
    instance.taskDetailViewModelFactory = taskDetailViewModelFactory;
  }

  public static void injectRecurringTasksViewModelFactory(RecurringTasksActivity instance,
      RecurringTasksViewModel.AssistedFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
