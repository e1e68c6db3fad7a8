package com.quadaro.meistertask.features.task.timetracking.person.ui;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

import dagger.MembersInjector;

/**
 * Only the detail view model factory is injected. It is assigned to the fragment's field directly,
 * so that field cannot be private.
 */
public final class TimeTrackingPersonFragmentMembersInjector implements MembersInjector<TimeTrackingPersonFragment> {
    public static void injectTaskDetailViewModelFactory(TimeTrackingPersonFragment timeTrackingPersonFragment, TaskDetailViewModel.Factory factory) {
        timeTrackingPersonFragment.taskDetailViewModelFactory = factory;
    }
}
