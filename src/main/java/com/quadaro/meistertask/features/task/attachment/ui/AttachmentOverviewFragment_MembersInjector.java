/*
 * Fills two factory fields of an AttachmentOverviewFragment. injectMembers first fetches a
 * TaskDetailViewModel.Factory and stores it as taskDetailViewModelFactory. It then fetches an
 * AttachmentOverviewViewModel.Factory and stores it as viewModelFactory. Each static inject method
 * sets one field and can be used alone, and both write fields directly, so those fields cannot be
 * private.
 */
package com.quadaro.meistertask.features.task.attachment.ui;

import com.quadaro.meistertask.features.task.attachment.viewmodel.AttachmentOverviewViewModel;
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttachmentOverviewFragment_MembersInjector implements MembersInjector<AttachmentOverviewFragment> {
  /**
   * Supplies the task-detail factory. The factory for the fragment's own screen comes from
   * attachmentViewModelFactoryProvider.
   */
  private final Provider<TaskDetailViewModel.Factory> viewModelFactoryProvider;

  private final Provider<AttachmentOverviewViewModel.Factory> attachmentViewModelFactoryProvider;

  public AttachmentOverviewFragment_MembersInjector(Provider<TaskDetailViewModel.Factory> viewModelFactoryProvider,
      Provider<AttachmentOverviewViewModel.Factory> attachmentViewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.attachmentViewModelFactoryProvider = attachmentViewModelFactoryProvider;
  }

  public static MembersInjector<AttachmentOverviewFragment> create(Provider<TaskDetailViewModel.Factory> viewModelFactoryProvider,
      Provider<AttachmentOverviewViewModel.Factory> attachmentViewModelFactoryProvider) {
    return new AttachmentOverviewFragment_MembersInjector(viewModelFactoryProvider, attachmentViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AttachmentOverviewFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAttachmentViewModelFactory(instance, attachmentViewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AttachmentOverviewFragment instance,
      TaskDetailViewModel.Factory taskDetailViewModelFactory) {
    instance.taskDetailViewModelFactory = taskDetailViewModelFactory;
  }

  /**
   * The target here is viewModelFactory, while injectViewModelFactory sets
   * taskDetailViewModelFactory. The method names follow the provider fields, not the fragment
   * fields they write.
   */
  public static void injectAttachmentViewModelFactory(AttachmentOverviewFragment instance,
      AttachmentOverviewViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
