/*
 * Adapts TaskRelationsViewModelFactory to the TaskRelationsViewModel.Factory interface, forwarding
 * the detail view model and tile factory that the caller passes to create.
 */
package com.quadaro.meistertask.features.task.relations.viewmodel;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;
import com.quadaro.meistertask.util.TaskTileEntityFactory;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

public final class TaskRelationsViewModelFactoryImpl implements TaskRelationsViewModel.Factory {
    private final TaskRelationsViewModelFactory factory;

    TaskRelationsViewModelFactoryImpl(TaskRelationsViewModelFactory taskRelationsViewModelFactory) {
        this.factory = taskRelationsViewModelFactory;
    }

    /**
     * The returned Dagger InstanceFactory holds one adapter and hands back that same adapter on
     * each get.
     */
    public static Factory<TaskRelationsViewModel.Factory> toProvider(TaskRelationsViewModelFactory taskRelationsViewModelFactory) {
        return InstanceFactory.create(new TaskRelationsViewModelFactoryImpl(taskRelationsViewModelFactory));
    }

    /**
     * Adds no logic of its own; the repositories come from the wrapped factory's providers.
     */
    @Override
    public TaskRelationsViewModel create(TaskDetailViewModel taskDetailViewModel, TaskTileEntityFactory taskTileEntityFactory) {
        return this.factory.get(taskDetailViewModel, taskTileEntityFactory);
    }
}
