/*
 * Provides MarkAllTaskNotificationsAsRead through Dagger from a single UserNotificationRepository.
 * get() resolves that repository from the provider on each call and passes it to newInstance.
 */
package com.quadaro.meistertask.features.common.usecase.task;

import com.quadaro.shared.repository.UserNotificationRepository;

import javax.inject.Provider;

public final class MarkAllTaskNotificationsAsReadFactory implements dagger.internal.Factory<MarkAllTaskNotificationsAsRead> {
  private final Provider<UserNotificationRepository> repositoryProvider;

  public MarkAllTaskNotificationsAsReadFactory(
      Provider<UserNotificationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MarkAllTaskNotificationsAsRead get() {
    // A new use case object is created on every call, even when the provider hands back the same
    // repository.
    return newInstance(repositoryProvider.get());
  }

  public static MarkAllTaskNotificationsAsReadFactory create(
      Provider<UserNotificationRepository> repositoryProvider) {
    return new MarkAllTaskNotificationsAsReadFactory(repositoryProvider);
  }

  public static MarkAllTaskNotificationsAsRead newInstance(UserNotificationRepository repository) {
    return new MarkAllTaskNotificationsAsRead(repository);
  }
}
