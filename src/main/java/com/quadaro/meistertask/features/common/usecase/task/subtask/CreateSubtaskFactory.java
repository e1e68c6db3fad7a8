/*
 * Builds CreateSubtask for Dagger from a TaskRepository, a TaskRelationshipRepository and a
 * ProjectRepository. get() resolves each provider and forwards the three values to newInstance in
 * the order task, relationship, project, which matches the constructor. create only stores the
 * providers.
 */
package com.quadaro.meistertask.features.common.usecase.task.subtask;

import com.quadaro.shared.repository.ProjectRepository;
import com.quadaro.shared.repository.TaskRelationshipRepository;
import com.quadaro.shared.repository.TaskRepository;

import javax.inject.Provider;

public final class CreateSubtaskFactory implements dagger.internal.Factory<CreateSubtask> {
  private final Provider<TaskRepository> taskProvider;

  private final Provider<TaskRelationshipRepository> subtaskRepositoryProvider;

  /**
   * Despite the name, this provider yields a ProjectRepository, which becomes CreateSubtask's
   * third argument.
   */
  private final Provider<ProjectRepository> utilProvider;

  public CreateSubtaskFactory(Provider<TaskRepository> taskProvider,
      Provider<TaskRelationshipRepository> subtaskRepositoryProvider,
      Provider<ProjectRepository> utilProvider) {
    this.taskProvider = taskProvider;
    this.subtaskRepositoryProvider = subtaskRepositoryProvider;
    this.utilProvider = utilProvider;
  }

  @Override
  public CreateSubtask get() {
    // The three providers are resolved left to right, once per call.
    return newInstance(taskProvider.get(), subtaskRepositoryProvider.get(), utilProvider.get());
  }

  public static CreateSubtaskFactory create(Provider<TaskRepository> taskProvider,
      Provider<TaskRelationshipRepository> subtaskRepositoryProvider,
      Provider<ProjectRepository> utilProvider) {
    return new CreateSubtaskFactory(taskProvider, subtaskRepositoryProvider, utilProvider);
  }

  public static CreateSubtask newInstance(TaskRepository task,
      TaskRelationshipRepository subtaskRepository, ProjectRepository util) {
    return new CreateSubtask(task, subtaskRepository, util);
  }
}
