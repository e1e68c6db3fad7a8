/*
 * Adapts UseCaseModule.providesCanMemberBeAdmin to Dagger's Factory interface. create() wraps the
 * repository provider, and the static provideProjectUseCase serves callers that already hold a
 * PersonRepository.
 */
package com.quadaro.meistertask.di.modules;

import com.quadaro.meistertask.features.project.usecase.MemberAdminChecker;
import com.quadaro.shared.repository.PersonRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the MemberAdminChecker that UseCaseModule.providesCanMemberBeAdmin builds from the
 * person repository. The repository is resolved on each get().
 */
public final class ProjectUseCaseProvider implements Factory<MemberAdminChecker> {
  private final Provider<PersonRepository> repository;

  public ProjectUseCaseProvider(Provider<PersonRepository> repository) {
    this.repository = repository;
  }

  @Override
  public MemberAdminChecker get() {
    return provideProjectUseCase(repository.get());
  }

  public static ProjectUseCaseProvider create(Provider<PersonRepository> repository) {
    return new ProjectUseCaseProvider(repository);
  }

  public static MemberAdminChecker provideProjectUseCase(PersonRepository repository) {
    // A null checker from the module raises a NullPointerException here rather than reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesCanMemberBeAdmin(repository));
  }
}
