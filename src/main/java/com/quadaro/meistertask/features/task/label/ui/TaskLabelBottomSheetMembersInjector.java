/*
 * Fills the two view-model factory fields of a TaskLabelBottomSheet through Dagger's
 * MembersInjector contract. A provider for each factory is kept from construction. injectMembers
 * takes one value from each provider and passes it to the static setters, which assign the bottom
 * sheet's fields directly. Code that already holds the factories can call the static setters on
 * their own.
 */
package com.quadaro.meistertask.features.task.label.ui;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;
import com.quadaro.meistertask.features.task.label.viewmodel.TaskLabelViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskLabelBottomSheetMembersInjector implements MembersInjector<TaskLabelBottomSheet> {
  private final Provider<TaskDetailViewModel.Factory> taskDetailViewModelFactoryProvider;

  private final Provider<TaskLabelViewModel.Factory> taskLabelViewModelFactoryProvider;

  public TaskLabelBottomSheetMembersInjector(Provider<TaskDetailViewModel.Factory> taskDetailViewModelFactoryProvider,
      Provider<TaskLabelViewModel.Factory> taskLabelViewModelFactoryProvider) {
    this.taskDetailViewModelFactoryProvider = taskDetailViewModelFactoryProvider;
    this.taskLabelViewModelFactoryProvider = taskLabelViewModelFactoryProvider;
  }

  public static MembersInjector<TaskLabelBottomSheet> create(Provider<TaskDetailViewModel.Factory> taskDetailViewModelFactoryProvider,
      Provider<TaskLabelViewModel.Factory> taskLabelViewModelFactoryProvider) {
    return new TaskLabelBottomSheetMembersInjector(taskDetailViewModelFactoryProvider, taskLabelViewModelFactoryProvider);
  }

  /**
   * Both providers are asked again on every injection, so whether the sheet gets a shared or a
   * fresh factory depends on how each provider was bound. The detail factory is set before the
   * label factory.
   */
  @Override
  public void injectMembers(TaskLabelBottomSheet instance) {
    injectTaskDetailViewModelFactory(instance, taskDetailViewModelFactoryProvider.get());
    injectTaskLabelViewModelFactory(instance, taskLabelViewModelFactoryProvider.get());
  }

    public static void injectTaskDetailViewModelFactory(TaskLabelBottomSheet taskLabelBottomSheet, TaskDetailViewModel.Factory factory) {
        taskLabelBottomSheet.taskDetailViewModelFactory = factory;
    }

    /**
     * The label factory goes into the field named viewModelFactory, not a field named after the
     * label factory, so the sheet has to read it from that field.
     */
    public static void injectTaskLabelViewModelFactory(TaskLabelBottomSheet taskLabelBottomSheet, TaskLabelViewModel.Factory factory) {
        taskLabelBottomSheet.viewModelFactory = factory;
    }
}
