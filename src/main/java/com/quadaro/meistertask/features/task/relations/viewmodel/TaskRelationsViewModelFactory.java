/*
 * Creates TaskRelationsViewModel instances by combining two values the caller supplies, a
 * TaskDetailViewModel and a TaskTileEntityFactory, with a task repository and a task relationship
 * repository drawn from injected providers. get is the entry point that uses the stored providers,
 * while newInstance does the construction and takes all four values directly.
 */
package com.quadaro.meistertask.features.task.relations.viewmodel;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;
import com.quadaro.meistertask.util.TaskTileEntityFactory;
import com.quadaro.shared.repository.TaskRelationshipRepository;
import com.quadaro.shared.repository.TaskRepository;

import javax.inject.Provider;

public final class TaskRelationsViewModelFactory {
    private final Provider<TaskRepository> taskRepositoryProvider;
    private final Provider<TaskRelationshipRepository> taskRelationshipRepositoryProvider;

    public TaskRelationsViewModelFactory(Provider<TaskRepository> provider, Provider<TaskRelationshipRepository> provider2) {
        this.taskRepositoryProvider = provider;
        this.taskRelationshipRepositoryProvider = provider2;
    }

    public static TaskRelationsViewModelFactory create(Provider<TaskRepository> provider, Provider<TaskRelationshipRepository> provider2) {
        return new TaskRelationsViewModelFactory(provider, provider2);
    }

    public static TaskRelationsViewModel newInstance(TaskDetailViewModel taskDetailViewModel, TaskTileEntityFactory taskTileEntityFactory, TaskRepository taskRepository, TaskRelationshipRepository taskRelationshipRepository) {
        return new TaskRelationsViewModel(taskDetailViewModel, taskTileEntityFactory, taskRepository, taskRelationshipRepository);
    }

    /**
     * The caller's arguments come first and the provider values last, matching the view model
     * constructor. Each call fetches fresh values from both providers.
     */
    public TaskRelationsViewModel get(TaskDetailViewModel taskDetailViewModel, TaskTileEntityFactory taskTileEntityFactory) {
        return newInstance(taskDetailViewModel, taskTileEntityFactory, this.taskRepositoryProvider.get(), this.taskRelationshipRepositoryProvider.get());
    }
}
