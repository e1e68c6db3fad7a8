package com.quadaro.meistertask.features.task.detail.ui.sheet;

import dagger.MembersInjector;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

public final class TaskAttachmentPickerMembersInjector implements MembersInjector<TaskAttachmentPickerBottomSheet> {
  public static void injectViewModelFactory(TaskAttachmentPickerBottomSheet instance,
      TaskDetailViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
