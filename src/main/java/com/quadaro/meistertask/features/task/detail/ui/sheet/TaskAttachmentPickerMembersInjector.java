/*
 * Copies a TaskDetailViewModel.Factory from a Dagger provider into the viewModelFactory field of a
 * TaskAttachmentPickerBottomSheet. The provider is fixed at construction and queried once for each
 * injectMembers call.
 */
package com.quadaro.meistertask.features.task.detail.ui.sheet;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

public final class TaskAttachmentPickerMembersInjector implements MembersInjector<TaskAttachmentPickerBottomSheet> {
  private final Provider<TaskDetailViewModel.Factory> viewModelFactoryProvider;

  public TaskAttachmentPickerMembersInjector(Provider<TaskDetailViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TaskAttachmentPickerBottomSheet> create(Provider<TaskDetailViewModel.Factory> viewModelFactoryProvider) {
    return new TaskAttachmentPickerMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TaskAttachmentPickerBottomSheet instance) {
    // A new get per injection means two sheets share a factory only if the provider returns the
    // same one.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(TaskAttachmentPickerBottomSheet instance,
      TaskDetailViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
