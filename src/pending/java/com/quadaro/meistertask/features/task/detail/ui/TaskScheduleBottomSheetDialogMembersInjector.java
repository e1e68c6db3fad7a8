package com.quadaro.meistertask.features.task.detail.ui;

import dagger.MembersInjector;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

/**
 * The dialog needs two factories, the task detail one and its own schedule one, and each is set by
 * a separate method.
 */
public final class TaskScheduleBottomSheetDialogMembersInjector implements MembersInjector<TaskScheduleBottomSheetDialog> {
  public static void injectViewModelFactory(TaskScheduleBottomSheetDialog instance,
      TaskDetailViewModel.Factory taskDetailViewModelFactory) {
    instance.taskDetailViewModelFactory = taskDetailViewModelFactory;
  }

  /**
   * This sets the dialog's viewModelFactory field, which holds the schedule factory.
   */
  public static void injectScheduleViewModelFactory(TaskScheduleBottomSheetDialog instance,
      TaskScheduleBottomSheetViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
