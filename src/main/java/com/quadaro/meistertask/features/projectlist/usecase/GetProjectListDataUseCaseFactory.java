/*
 * Builds GetProjectListDataUseCase objects from four providers: the basic-user project limit use
 * case and the project, project group and project image repositories. get asks every provider for
 * a value on each call and passes the four values to newInstance, so each call yields a new use
 * case. create only stores the providers, and nothing is fetched until get runs.
 */
package com.quadaro.meistertask.features.projectlist.usecase;

import dagger.internal.Factory;

import com.quadaro.meistertask.features.common.usecase.GetBasicUserProjectLimitUseCase;
import com.quadaro.shared.repository.ProjectGroupRepository;
import com.quadaro.shared.repository.ProjectImageRepository;
import com.quadaro.shared.repository.ProjectRepository;

import javax.inject.Provider;

public final class GetProjectListDataUseCaseFactory implements Factory<GetProjectListDataUseCase> {
  /**
   * Supplies the use case that is passed first to the GetProjectListDataUseCase constructor.
   */
  private final Provider<GetBasicUserProjectLimitUseCase> getBasicUserProjectLimitUseCaseProvider;

  private final Provider<ProjectRepository> ProjectRepositoryProvider;

  private final Provider<ProjectGroupRepository> ProjectGroupRepositoryProvider;

  private final Provider<ProjectImageRepository> ProjectImageRepositoryProvider;

  public GetProjectListDataUseCaseFactory(
      Provider<GetBasicUserProjectLimitUseCase> getBasicUserProjectLimitUseCaseProvider,
      Provider<ProjectRepository> ProjectRepositoryProvider,
      Provider<ProjectGroupRepository> ProjectGroupRepositoryProvider,
      Provider<ProjectImageRepository> ProjectImageRepositoryProvider) {
    this.getBasicUserProjectLimitUseCaseProvider = getBasicUserProjectLimitUseCaseProvider;
    this.ProjectRepositoryProvider = ProjectRepositoryProvider;
    this.ProjectGroupRepositoryProvider = ProjectGroupRepositoryProvider;
    this.ProjectImageRepositoryProvider = ProjectImageRepositoryProvider;
  }

  @Override
  public GetProjectListDataUseCase get() {
    // The providers are read in field order, and newInstance passes the values on in that same
    // order to the constructor.
    return newInstance(getBasicUserProjectLimitUseCaseProvider.get(), ProjectRepositoryProvider.get(), ProjectGroupRepositoryProvider.get(), ProjectImageRepositoryProvider.get());
  }

  public static GetProjectListDataUseCaseFactory create(
      Provider<GetBasicUserProjectLimitUseCase> getBasicUserProjectLimitUseCaseProvider,
      Provider<ProjectRepository> ProjectRepositoryProvider,
      Provider<ProjectGroupRepository> ProjectGroupRepositoryProvider,
      Provider<ProjectImageRepository> ProjectImageRepositoryProvider) {
    return new GetProjectListDataUseCaseFactory(getBasicUserProjectLimitUseCaseProvider, ProjectRepositoryProvider, ProjectGroupRepositoryProvider, ProjectImageRepositoryProvider);
  }

  /**
   * A static entry point that skips the providers, for callers that already hold all four
   * dependencies.
   */
  public static GetProjectListDataUseCase newInstance(
      GetBasicUserProjectLimitUseCase getBasicUserProjectLimitUseCase,
      ProjectRepository ProjectRepository, ProjectGroupRepository ProjectGroupRepository,
      ProjectImageRepository ProjectImageRepository) {
    return new GetProjectListDataUseCase(getBasicUserProjectLimitUseCase, ProjectRepository, ProjectGroupRepository, ProjectImageRepository);
  }
}
