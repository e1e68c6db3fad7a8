/*
 * Builds TaskScheduleBottomSheetViewModel instances from a TaskDetailViewModel passed in by the
 * caller plus a TimelineItemRepository taken from a provider. Each get call asks the provider for
 * the repository and constructs a new view model; the static provideScheduleViewModel does the
 * same with an explicit repository.
 */
package com.quadaro.meistertask.features.task.detail.ui;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;
import com.quadaro.shared.repository.TimelineItemRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class TaskScheduleBottomSheetViewModelFactory {
  private final Provider<TimelineItemRepository> timelineItemRepositoryProvider;

  public TaskScheduleBottomSheetViewModelFactory(
      Provider<TimelineItemRepository> timelineItemRepositoryProvider) {
    this.timelineItemRepositoryProvider = timelineItemRepositoryProvider;
  }

  public TaskScheduleBottomSheetViewModel get(TaskDetailViewModel taskDetailViewModel) {
    // The provider is queried on every call, so two view models share a repository only if the
    // provider is scoped to return the same one.
    return provideScheduleViewModel(taskDetailViewModel, timelineItemRepositoryProvider.get());
  }

  public static TaskScheduleBottomSheetViewModelFactory create(
      Provider<TimelineItemRepository> timelineItemRepositoryProvider) {
    return new TaskScheduleBottomSheetViewModelFactory(timelineItemRepositoryProvider);
  }

  public static TaskScheduleBottomSheetViewModel provideScheduleViewModel(
      TaskDetailViewModel taskDetailViewModel, TimelineItemRepository timelineItemRepository) {
    return new TaskScheduleBottomSheetViewModel(taskDetailViewModel, timelineItemRepository);
  }
}
