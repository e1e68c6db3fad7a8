package com.quadaro.meistertask.features.task.relations.ui;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;
import com.quadaro.meistertask.features.task.relations.viewmodel.TaskRelationsViewModel;

import dagger.MembersInjector;

/**
 * Assigns both factory fields of the fragment directly, so those fields must stay non-private for
 * these static setters to compile.
 */
public final class TaskRelationsFragmentMembersInjector implements MembersInjector<TaskRelationsFragment> {
    public static void injectTaskDetailViewModelFactory(TaskRelationsFragment taskRelationsFragment, TaskDetailViewModel.Factory factory) {
        taskRelationsFragment.taskDetailViewModelFactory = factory;
    }

    public static void injectTaskRelationsViewModelFactory(TaskRelationsFragment taskRelationsFragment, TaskRelationsViewModel.Factory factory) {
        taskRelationsFragment.viewModelFactory = factory;
    }
}
