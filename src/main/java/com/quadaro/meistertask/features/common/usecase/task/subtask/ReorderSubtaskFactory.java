/*
 * Provides ReorderSubtask through Dagger with one dependency, the TaskRelationshipRepository.
 * get() resolves it from the stored provider on every call before calling newInstance.
 */
package com.quadaro.meistertask.features.common.usecase.task.subtask;

import com.quadaro.shared.repository.TaskRelationshipRepository;

import javax.inject.Provider;

public final class ReorderSubtaskFactory implements dagger.internal.Factory<ReorderSubtask> {
  private final Provider<TaskRelationshipRepository> subtaskRepositoryProvider;

  public ReorderSubtaskFactory(Provider<TaskRelationshipRepository> subtaskRepositoryProvider) {
    this.subtaskRepositoryProvider = subtaskRepositoryProvider;
  }

  @Override
  public ReorderSubtask get() {
    return newInstance(subtaskRepositoryProvider.get());
  }

  public static ReorderSubtaskFactory create(
      Provider<TaskRelationshipRepository> subtaskRepositoryProvider) {
    return new ReorderSubtaskFactory(subtaskRepositoryProvider);
  }

  /**
   * Builds the use case from a repository that is already resolved, bypassing the providers.
   */
  public static ReorderSubtask newInstance(TaskRelationshipRepository subtaskRepository) {
    return new ReorderSubtask(subtaskRepository);
  }
}
