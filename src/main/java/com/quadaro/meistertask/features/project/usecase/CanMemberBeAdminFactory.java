/*
 * Creates a new CanMemberBeAdmin on each get, passing it the PersonRepository fetched from the
 * provider at that moment. create builds the factory, and newInstance builds the use case from a
 * repository the caller already holds.
 */
package com.quadaro.meistertask.features.project.usecase;

import dagger.internal.Factory;

import com.quadaro.shared.repository.PersonRepository;

import javax.inject.Provider;

public final class CanMemberBeAdminFactory implements Factory<CanMemberBeAdmin> {
  private final Provider<PersonRepository> repositoryProvider;

  public CanMemberBeAdminFactory(Provider<PersonRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CanMemberBeAdmin get() {
    return newInstance(repositoryProvider.get());
  }

  public static CanMemberBeAdminFactory create(Provider<PersonRepository> repositoryProvider) {
    return new CanMemberBeAdminFactory(repositoryProvider);
  }

  public static CanMemberBeAdmin newInstance(PersonRepository repository) {
    return new CanMemberBeAdmin(repository);
  }
}
