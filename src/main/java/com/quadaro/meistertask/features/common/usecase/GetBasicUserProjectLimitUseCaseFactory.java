/*
 * Builds GetBasicUserProjectLimitUseCase for Dagger injection. Each get() call pulls a
 * LoginManager and a ProjectRepository from the stored providers and passes them to newInstance,
 * which calls the constructor. create only stores the two providers, and newInstance builds the
 * use case directly from instances that are already resolved.
 */
package com.quadaro.meistertask.features.common.usecase;

import com.quadaro.shared.repository.ProjectRepository;
import com.quadaro.shared.util.LoginManager;

import javax.inject.Provider;

public final class GetBasicUserProjectLimitUseCaseFactory implements dagger.internal.Factory<GetBasicUserProjectLimitUseCase> {
  private final Provider<LoginManager> utilProvider;

  private final Provider<ProjectRepository> repositoryProvider;

  public GetBasicUserProjectLimitUseCaseFactory(Provider<LoginManager> utilProvider,
      Provider<ProjectRepository> repositoryProvider) {
    this.utilProvider = utilProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetBasicUserProjectLimitUseCase get() {
    // The providers are asked on every call, so whether the dependencies are shared depends on how
    // those providers are scoped.
    return newInstance(utilProvider.get(), repositoryProvider.get());
  }

  public static GetBasicUserProjectLimitUseCaseFactory create(Provider<LoginManager> utilProvider,
      Provider<ProjectRepository> repositoryProvider) {
    return new GetBasicUserProjectLimitUseCaseFactory(utilProvider, repositoryProvider);
  }

  public static GetBasicUserProjectLimitUseCase newInstance(LoginManager util,
      ProjectRepository repository) {
    return new GetBasicUserProjectLimitUseCase(util, repository);
  }
}
