/*
 * Adapts TaskLabelViewModelFactory to the TaskLabelViewModel.Factory interface, so callers can
 * create label view models through a no-argument create call.
 */
package com.quadaro.meistertask.features.task.label.viewmodel;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

public final class TaskLabelViewModelFactoryImpl implements TaskLabelViewModel.Factory {
    private final TaskLabelViewModelFactory factory;

    TaskLabelViewModelFactoryImpl(TaskLabelViewModelFactory taskLabelViewModelFactory) {
        this.factory = taskLabelViewModelFactory;
    }

    /**
     * Wraps a single adapter in Dagger's InstanceFactory, so the resulting provider returns that
     * same adapter on every get.
     */
    public static Factory<TaskLabelViewModel.Factory> toProvider(TaskLabelViewModelFactory taskLabelViewModelFactory) {
        return InstanceFactory.create(new TaskLabelViewModelFactoryImpl(taskLabelViewModelFactory));
    }

    @Override
    public TaskLabelViewModel create() {
        return this.factory.get();
    }
}
