/*
 * Adapts TaskScheduleBottomSheetViewModelFactory to the TaskScheduleBottomSheetViewModel.Factory
 * interface by forwarding create to its get. The constructor is package-private, so
 * createFactoryProvider is the way to obtain one from outside.
 */
package com.quadaro.meistertask.features.task.detail.ui;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class TaskScheduleBottomSheetViewModelFactoryImpl implements TaskScheduleBottomSheetViewModel.Factory {
  private final TaskScheduleBottomSheetViewModelFactory factory;

  TaskScheduleBottomSheetViewModelFactoryImpl(TaskScheduleBottomSheetViewModelFactory factory) {
    this.factory = factory;
  }

  @Override
  public TaskScheduleBottomSheetViewModel create(TaskDetailViewModel taskDetailViewModel) {
    return factory.get(taskDetailViewModel);
  }

  public static Provider<TaskScheduleBottomSheetViewModel.Factory> createFactoryProvider(
      TaskScheduleBottomSheetViewModelFactory factory) {
    // InstanceFactory wraps this single adapter, so every get on the returned provider yields the
    // same adapter instance.
    return InstanceFactory.create(new TaskScheduleBottomSheetViewModelFactoryImpl(factory));
  }
}
