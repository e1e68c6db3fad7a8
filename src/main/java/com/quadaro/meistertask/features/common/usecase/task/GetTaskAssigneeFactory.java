/*
 * Provides GetTaskAssignee through Dagger. get() reads a TaskRepository and a PersonRepository
 * from the stored providers and builds the use case through newInstance, and create is the static
 * entry point that stores both providers.
 */
package com.quadaro.meistertask.features.common.usecase.task;

import com.quadaro.shared.repository.PersonRepository;
import com.quadaro.shared.repository.TaskRepository;

import javax.inject.Provider;

public final class GetTaskAssigneeFactory implements dagger.internal.Factory<GetTaskAssignee> {
  private final Provider<TaskRepository> repositoryProvider;

  private final Provider<PersonRepository> userProvider;

  public GetTaskAssigneeFactory(Provider<TaskRepository> repositoryProvider,
      Provider<PersonRepository> userProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userProvider = userProvider;
  }

  @Override
  public GetTaskAssignee get() {
    return newInstance(repositoryProvider.get(), userProvider.get());
  }

  public static GetTaskAssigneeFactory create(Provider<TaskRepository> repositoryProvider,
      Provider<PersonRepository> userProvider) {
    return new GetTaskAssigneeFactory(repositoryProvider, userProvider);
  }

  /**
   * The PersonRepository goes in as the second constructor argument, under the parameter name
   * user.
   */
  public static GetTaskAssignee newInstance(TaskRepository repository, PersonRepository user) {
    return new GetTaskAssignee(repository, user);
  }
}
