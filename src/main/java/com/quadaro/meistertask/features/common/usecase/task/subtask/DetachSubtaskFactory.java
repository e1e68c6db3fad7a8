/*
 * Builds DetachSubtask for Dagger. get() resolves the TaskRelationshipRepository first and the
 * TaskRepository second, then passes them in that order to newInstance and on to the constructor.
 */
package com.quadaro.meistertask.features.common.usecase.task.subtask;

import com.quadaro.shared.repository.TaskRelationshipRepository;
import com.quadaro.shared.repository.TaskRepository;

import javax.inject.Provider;

public final class DetachSubtaskFactory implements dagger.internal.Factory<DetachSubtask> {
  private final Provider<TaskRelationshipRepository> subtaskRepositoryProvider;

  private final Provider<TaskRepository> taskProvider;

  public DetachSubtaskFactory(Provider<TaskRelationshipRepository> subtaskRepositoryProvider,
      Provider<TaskRepository> taskProvider) {
    this.subtaskRepositoryProvider = subtaskRepositoryProvider;
    this.taskProvider = taskProvider;
  }

  @Override
  public DetachSubtask get() {
    return newInstance(subtaskRepositoryProvider.get(), taskProvider.get());
  }

  public static DetachSubtaskFactory create(
      Provider<TaskRelationshipRepository> subtaskRepositoryProvider,
      Provider<TaskRepository> taskProvider) {
    return new DetachSubtaskFactory(subtaskRepositoryProvider, taskProvider);
  }

  /**
   * The relationship repository comes first here, the reverse of CreateSubtaskFactory's order. The
   * two types differ, so swapping them would not compile.
   */
  public static DetachSubtask newInstance(TaskRelationshipRepository subtaskRepository,
      TaskRepository task) {
    return new DetachSubtask(subtaskRepository, task);
  }
}
