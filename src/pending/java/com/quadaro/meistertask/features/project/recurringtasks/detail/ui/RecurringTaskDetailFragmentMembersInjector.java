package com.quadaro.meistertask.features.project.recurringtasks.detail.ui;

import dagger.MembersInjector;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

/**
 * Assigns the factory field directly. taskDetailViewModelFactory must stay non-private and keep
 * this type.
 */
public final class RecurringTaskDetailFragmentMembersInjector implements MembersInjector<RecurringTaskDetailFragment> {
    public static void injectViewModelFactory(RecurringTaskDetailFragment instance, TaskDetailViewModel.Factory viewModelFactory) {
        instance.taskDetailViewModelFactory = viewModelFactory;
    }
}
