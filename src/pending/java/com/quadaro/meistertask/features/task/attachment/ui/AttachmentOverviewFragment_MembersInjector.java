package com.quadaro.meistertask.features.task.attachment.ui;

import com.quadaro.meistertask.features.task.attachment.viewmodel.AttachmentOverviewViewModel;
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

import dagger.MembersInjector;

public final class AttachmentOverviewFragment_MembersInjector implements MembersInjector<AttachmentOverviewFragment> {
  public static void injectViewModelFactory(AttachmentOverviewFragment instance,
      TaskDetailViewModel.Factory taskDetailViewModelFactory) {
    instance.taskDetailViewModelFactory = taskDetailViewModelFactory;
  }

  /**
   * Sets viewModelFactory, whose create() takes a TaskDetailViewModel argument instead of
   * resolving one from the graph.
   */
  public static void injectAttachmentViewModelFactory(AttachmentOverviewFragment instance,
      AttachmentOverviewViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
