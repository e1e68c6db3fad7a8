package com.quadaro.meistertask.features.task.detail.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

/**
 * Copies two view-model factories from Dagger providers into a TaskScheduleBottomSheetDialog: one
 * for TaskDetailViewModel and one for TaskScheduleBottomSheetViewModel. Both providers are fixed
 * at construction, and each injectMembers call asks each for a value, the TaskDetailViewModel
 * factory first.
 */
public final class TaskScheduleBottomSheetDialogMembersInjector implements MembersInjector<TaskScheduleBottomSheetDialog> {
  private final Provider<TaskDetailViewModel.Factory> viewModelFactoryProvider;

  private final Provider<TaskScheduleBottomSheetViewModel.Factory> scheduleViewModelFactoryProvider;

  public TaskScheduleBottomSheetDialogMembersInjector(Provider<TaskDetailViewModel.Factory> viewModelFactoryProvider,
      Provider<TaskScheduleBottomSheetViewModel.Factory> scheduleViewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.scheduleViewModelFactoryProvider = scheduleViewModelFactoryProvider;
  }

  public static MembersInjector<TaskScheduleBottomSheetDialog> create(Provider<TaskDetailViewModel.Factory> viewModelFactoryProvider,
      Provider<TaskScheduleBottomSheetViewModel.Factory> scheduleViewModelFactoryProvider) {
    return new TaskScheduleBottomSheetDialogMembersInjector(viewModelFactoryProvider, scheduleViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TaskScheduleBottomSheetDialog instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectScheduleViewModelFactory(instance, scheduleViewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(TaskScheduleBottomSheetDialog instance,
      TaskDetailViewModel.Factory taskDetailViewModelFactory) {
    // The names cross over: injectViewModelFactory fills taskDetailViewModelFactory, while
    // injectScheduleViewModelFactory fills the dialog's viewModelFactory field, so a rename must
    // follow the field, not the method name.
    instance.taskDetailViewModelFactory = taskDetailViewModelFactory;
  }

  public static void injectScheduleViewModelFactory(TaskScheduleBottomSheetDialog instance,
      TaskScheduleBottomSheetViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
