/*
 * Builds TaskLabelViewModel instances from a label repository and a task-label repository, each
 * taken from its provider when the view model is created. The static newInstance does the
 * construction, and get ties it to the stored providers, so every get call asks both providers for
 * a repository.
 */
package com.quadaro.meistertask.features.task.label.viewmodel;

import com.quadaro.shared.repository.LabelRepository;
import com.quadaro.shared.repository.TaskLabelRepository;

import javax.inject.Provider;

public final class TaskLabelViewModelFactory {
    private final Provider<LabelRepository> labelRepositoryProvider;
    private final Provider<TaskLabelRepository> taskLabelRepositoryProvider;

    public TaskLabelViewModelFactory(Provider<LabelRepository> provider, Provider<TaskLabelRepository> provider2) {
        this.labelRepositoryProvider = provider;
        this.taskLabelRepositoryProvider = provider2;
    }

    public static TaskLabelViewModelFactory create(Provider<LabelRepository> provider, Provider<TaskLabelRepository> provider2) {
        return new TaskLabelViewModelFactory(provider, provider2);
    }

    public static TaskLabelViewModel newInstance(LabelRepository labelRepository, TaskLabelRepository taskLabelRepository) {
        return new TaskLabelViewModel(labelRepository, taskLabelRepository);
    }

    /**
     * The repositories are passed in the view model constructor's order, label repository first
     * and then task-label repository.
     */
    public TaskLabelViewModel get() {
        return newInstance(this.labelRepositoryProvider.get(), this.taskLabelRepositoryProvider.get());
    }
}
