package com.quadaro.meistertask.features.task.label.ui;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;
import com.quadaro.meistertask.features.task.label.viewmodel.TaskLabelViewModel;

import dagger.MembersInjector;

/**
 * Static hooks that assign the bottom sheet's two factory fields directly, so neither field can be
 * private to the bottom sheet.
 */
public final class TaskLabelBottomSheetMembersInjector implements MembersInjector<TaskLabelBottomSheet> {
    public static void injectTaskDetailViewModelFactory(TaskLabelBottomSheet taskLabelBottomSheet, TaskDetailViewModel.Factory factory) {
        taskLabelBottomSheet.taskDetailViewModelFactory = factory;
    }

    public static void injectTaskLabelViewModelFactory(TaskLabelBottomSheet taskLabelBottomSheet, TaskLabelViewModel.Factory factory) {
        taskLabelBottomSheet.viewModelFactory = factory;
    }
}
