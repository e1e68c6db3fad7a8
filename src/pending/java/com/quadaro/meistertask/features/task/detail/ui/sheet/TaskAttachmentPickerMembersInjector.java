package com.quadaro.meistertask.features.task.detail.ui.sheet;

import D9.a_2;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

public final class TaskAttachmentPickerMembersInjector implements a_2<TaskAttachmentPickerBottomSheet> {
  public static void injectViewModelFactory(TaskAttachmentPickerBottomSheet instance,
      TaskDetailViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
